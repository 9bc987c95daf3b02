/*
 * Writes each message to the debug log under the AppLogger tag.
 */
package k

import android.util.Log

object AppLogger {
    fun log(message: String) {
        Log.d("AppLogger", message)
    }
}
