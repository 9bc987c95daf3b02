/*
 * Turns each paging load into one search request for the page held in its key.
 */
package app.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.moxiflickspro.android.network.AdminInterface
import com.google.gson.JsonObject

/** Pages, from 1, of the search results for query; paging ends at the first empty page. */
class SearchPagingSource(
    private val api: AdminInterface,
    private val query: String
) : PagingSource<Int, JsonObject>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, JsonObject> {
        // A null key means page 1.
        val page = params.key ?: 1
        return try {
            val items = api.search(query, page)
            // Page 1 with two items gives prev null and next 2; an empty page 3 gives prev 2 and
            // next null, which stops appending.
            LoadResult.Page(
                items,
                if (page == 1) null else page - 1,
                if (items.isEmpty()) null else page + 1
            )
        } catch (e: Exception) {
            // Any exception, including an HTTP error status, becomes an Error result instead of
            // escaping load.
            LoadResult.Error(e)
        }
    }

    /**
     * A null refresh key leaves a refresh to the Pager's initial key, which load reads as page 1
     * when that key is null.
     */
    override fun getRefreshKey(state: PagingState<Int, JsonObject>): Int? = null
}
