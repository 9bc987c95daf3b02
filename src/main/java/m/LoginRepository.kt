package m

import d1.BaseRepository

class LoginRepository : BaseRepository()
