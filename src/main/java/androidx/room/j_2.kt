package androidx.room

import app.search.SearchPagingSource
import app.search.SearchViewModel

/** Makes the PagingSource that a Pager asks for; index 17 is the search of a SearchViewModel. */
class j_2(private val owner: Any, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        17 -> (owner as SearchViewModel).let { SearchPagingSource(it.api, it.query) }
        else -> throw IllegalArgumentException("No source for index $index")
    }
}
