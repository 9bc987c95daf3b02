/*
 * Holds the state for a search screen: a flow of search results paged from the api using the
 * current query, kept in the view model's scope, plus a live-data slot for results and a slot for
 * a search job.
 */
package app.search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import app.moxiflickspro.android.network.AdminInterface;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import search.SearchJob;

public final class SearchViewModel extends ViewModel {
    public final AdminInterface api;
    public final Flow pagingData;
    public final MutableLiveData results;
    public String query = "";
    public SearchJob searchJob;

    public SearchViewModel(AdminInterface api) {
        this.api = api;
        // Paged results, cached in the view model's scope
        Pager pager = new Pager(new PagingConfig(20), null, () -> new SearchPagingSource(this.api, this.query));
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        this.pagingData = CachedPagingDataKt.cachedIn(pager.getFlow(), viewModelScope);
        this.results = new MutableLiveData<>();
    }
}
