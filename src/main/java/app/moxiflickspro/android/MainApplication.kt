/*
 * Stores the application context in appContext during onCreate; reading it any earlier throws,
 * since it is lateinit.
 */
package app.moxiflickspro.android

import android.app.Application
import android.content.Context

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }

    companion object {
        lateinit var appContext: Context
    }
}
