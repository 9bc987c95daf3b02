/*
 * Repository that passes each resource fetch straight to the AdminInterface service it is given.
 */
package m

import app.moxiflickspro.android.network.AdminInterface
import data.BaseRepository

class NetworkRepository(private val api: AdminInterface) : BaseRepository() {
    suspend fun getResource(path: String, key: String) = api.getResource(path, key)
}
