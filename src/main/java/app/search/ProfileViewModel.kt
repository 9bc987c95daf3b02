/*
 * ViewModel over a NetworkRepository: fetchResource launches one fetch by key and path in
 * viewModelScope and returns its Job, and resourceLiveData carries the results as Resource values.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.moxiflickspro.android.network.Resource
import callback.SuccessCallback
import com.google.gson.JsonElement
import kotlinx.coroutines.launch
import m.NetworkRepository

class ProfileViewModel(val repository: NetworkRepository) : ViewModel() {
    val resourceLiveData = MutableLiveData<Resource<JsonElement>>()

    fun fetchResource(key: String, path: String, onSuccess: SuccessCallback) = viewModelScope.launch {
        ResourceFetchCoroutine(this@ProfileViewModel, key, path, onSuccess).fetch()
    }
}
