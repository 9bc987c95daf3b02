package a

import android.content.Context

/** The app's stored preferences, in the CMS_SHARED_PREFERENCES file. */
object PrefsUtil {
    fun prefs(context: Context) =
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    fun isLoggedIn(context: Context) = prefs(context).getBoolean("isLoggedIn", false)

    fun remove(context: Context, key: String) = prefs(context).edit().remove(key).apply()
}
