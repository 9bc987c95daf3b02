/*
 * Builds Retrofit services with Gson conversion and reads AppConfig.baseUrl at each call, so a
 * changed baseUrl applies to services built afterward.
 */
package app.moxiflickspro.android.network

import k.AppConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RemoteDataSource {
    fun <Api> buildApi(api: Class<Api>): Api = Retrofit.Builder()
        .baseUrl(AppConfig.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(api)
}
