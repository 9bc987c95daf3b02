/*
 * getResource fetches a path given per call, resolved against the base URL, with a key query
 * parameter; search requests one page of results for a query.
 */
package app.moxiflickspro.android.network

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface AdminInterface {
    @GET
    suspend fun getResource(@Url path: String, @Query("key") key: String): JsonElement

    @GET("search")
    suspend fun search(@Query("query") query: String, @Query("page") page: Int): List<JsonObject>
}
