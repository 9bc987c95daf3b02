package m

import d1.BaseRepository

class SplashRepository : BaseRepository()
