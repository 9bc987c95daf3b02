package m

import d1.BaseRepository

class MyOrdersRepository : BaseRepository()
