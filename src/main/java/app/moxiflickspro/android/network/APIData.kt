package app.moxiflickspro.android.network

import a.PrefsUtil
import android.content.Context
import app.moxiflickspro.android.network.response.SettingsResponse
import com.google.gson.Gson

object APIData {
    fun getInstance() = this

    /** The settings JSON stored under settings_data, or null when none is stored. */
    fun getSettingsData(context: Context): SettingsResponse? =
        PrefsUtil.prefs(context).getString("settings_data", null)?.let { Gson().fromJson(it, SettingsResponse::class.java) }
}
