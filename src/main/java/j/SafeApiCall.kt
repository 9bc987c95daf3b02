/*
 * Wraps a suspending call and turns its outcome into a Resource: a Success holding the result, or
 * a Failure carrying a network-error flag, the HTTP status, the parsed error body and a message.
 * An HTTP 401 while logged in also clears the stored login data and signals a session change.
 */
package j

import a.PrefsUtil
import android.util.Log
import app.moxiflickspro.android.MainApplication
import app.moxiflickspro.android.network.Resource
import app.moxiflickspro.android.network.response.ErrorBody
import com.google.gson.Gson
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import k.SessionManager
import retrofit2.HttpException

/**
 * Turns the call's result into Success. Every other Throwable, not only Exception, becomes a
 * Failure, except a CancellationException, which is thrown on so that cancellation goes ahead.
 */
suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> {
    return try {
        Resource.Success(apiCall())
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        throwable.printStackTrace()
        var statusCode: Int? = null
        var errorResponse: Resource<T>
        when (throwable) {
            is HttpException -> {
                statusCode = throwable.code()
                // On 401, the login flag, login data and profile data are removed and the current
                // time is posted, so observers of sessionChanged get a new value each time.
                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // The check means that a 401 after logout clears nothing and posts nothing.
                    if (PrefsUtil.isLoggedIn(MainApplication.appContext)) {
                        PrefsUtil.remove(MainApplication.appContext, "isLoggedIn")
                        PrefsUtil.remove(MainApplication.appContext, "login_data")
                        PrefsUtil.remove(MainApplication.appContext, "user_profile_data")
                        SessionManager.sessionChanged.postValue(System.currentTimeMillis())
                    }
                }
                // If reading or parsing the error body throws, the outer catch returns a Failure
                // with neither status code nor body.
                try {
                    val gson = Gson()
                    val pojo = gson.fromJson(
                        throwable.response()?.errorBody()?.charStream(),
                        ErrorBody::class.java
                    )
                    errorResponse = try {
                        // The message comes from the first entry of errors first and from the
                        // top-level message second; with errors [{"message":"Bad"}] and message
                        // "X" the result is "Bad".
                        val errorMessage = pojo.errors?.firstOrNull()?.message.orEmpty()
                        if (!errorMessage.isNullOrEmpty()) {
                            Resource.Failure(isNetworkError = false, statusCode, pojo, errorMessage)
                        } else if (pojo.message.isNotEmpty()) {
                            Resource.Failure(
                                isNetworkError = false,
                                statusCode,
                                pojo,
                                pojo.message
                            )
                        } else {
                            Resource.Failure(isNetworkError = false, statusCode, pojo)
                        }
                    } catch (e: Exception) {
                        Resource.Failure(isNetworkError = false, statusCode, pojo)
                    }
                } catch (e: Exception) {
                    Log.e("----->", throwable.toString())
                    errorResponse = Resource.Failure(isNetworkError = false, null, null)
                }
            }

            is SocketTimeoutException, is UnknownHostException, is ConnectException -> {
                // Only these connectivity exceptions set isNetworkError; statusCode is always null
                // here because it is set only for HttpException.
                errorResponse = Resource.Failure(isNetworkError = true, statusCode, null)
            }

            else -> {
                // Any other throwable becomes a non-network Failure with no status code and no
                // body.
                Log.e("------->", throwable.toString())
                errorResponse = Resource.Failure(isNetworkError = false, statusCode, null)
            }
        }
        errorResponse
    }
}
