package repository

import com.google.gson.JsonElement
import m.NetworkRepository

/** Asks the repository for the resource at path with key. */
class FetchResourceCall(
    private val repository: NetworkRepository,
    private val path: String,
    private val key: String
) : suspend () -> JsonElement {
    override suspend fun invoke() = repository.getResource(path, key)
}
