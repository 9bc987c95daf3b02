/*
 * A BaseRepository subclass that adds no members of its own.
 */
package m

import data.BaseRepository

class SplashRepository : BaseRepository()
