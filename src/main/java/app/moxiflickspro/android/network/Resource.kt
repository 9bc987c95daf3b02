/*
 * An API call's outcome: Success holds the value, and Failure records a network-error flag, the
 * HTTP code, the parsed error body and a message that defaults to empty.
 */
package app.moxiflickspro.android.network

import app.moxiflickspro.android.network.response.ErrorBody

sealed class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()

    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ErrorBody?,
        val message: String = ""
    ) : Resource<Nothing>()
}
