package data

import j.safeApiCall

/** The type all repositories extend. */
abstract class BaseRepository {
    companion object {
        suspend fun <T> execute(call: suspend () -> T) = safeApiCall(call)
    }
}
