/*
 * Gson model of an error response: a top-level message and a nullable list of errors.
 */
package app.moxiflickspro.android.network.response

data class ErrorBody(val errors: List<Error>?, val message: String) {
    data class Error(val message: String?)
}
