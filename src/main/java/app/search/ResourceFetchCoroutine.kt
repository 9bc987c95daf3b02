/*
 * Runs one repository fetch for the given path and key, calls the success callback only for a
 * successful result, then publishes every result to the view model's live data.
 */
package app.search

import app.moxiflickspro.android.network.Resource
import callback.SuccessCallback
import data.BaseRepository
import repository.FetchResourceCall

class ResourceFetchCoroutine(
    private val viewModel: ProfileViewModel,
    private val key: String,
    private val path: String,
    private val onSuccess: SuccessCallback
) {
    suspend fun fetch() {
        val resource = BaseRepository.execute(FetchResourceCall(viewModel.repository, path, key))
        if (resource is Resource.Success) {
            // Fires before the new result is published to the live data.
            onSuccess()
        }
        // Every result is published, not only successes
        viewModel.resourceLiveData.value = resource
    }
}
