/*
 * Gson model of stored settings, read for the default_language under general1; either may be null.
 */
package app.moxiflickspro.android.network.response

data class SettingsResponse(val general1: General?) {
    data class General(val default_language: String?)
}
