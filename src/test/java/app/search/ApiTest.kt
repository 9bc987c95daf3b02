/*
 * Robolectric tests of ProfileViewModel fetches, of the error, logout and timeout rules expected
 * of safeApiCall, and of search paging. Each test starts its own server and points
 * AppConfig.baseUrl at it before building the API, so Retrofit sends every request there. Queued
 * responses are consumed in order, and awaitMain pumps the main looper until a condition holds.
 */
package app.search

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.moxiflickspro.android.network.AdminInterface
import app.moxiflickspro.android.network.RemoteDataSource
import app.moxiflickspro.android.network.Resource
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import j.safeApiCall
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import k.AppConfig
import k.SessionManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import m.NetworkRepository
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's API calls against MockWebServer on this machine, standing in for the API server. */
@RunWith(RobolectricTestRunner::class)
class ApiTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private val server = MockWebServer()
    /**
     * Paging collection runs here on the main dispatcher until tearDown cancels it.
     */
    private val scope = MainScope()
    private lateinit var api: AdminInterface

    @Before
    fun setUp() {
        server.start()
        // The URL from url("/") ends in a slash, which Retrofit requires of a base URL.
        AppConfig.baseUrl = server.url("/").toString()
        api = RemoteDataSource().buildApi(AdminInterface::class.java)
    }

    @After
    fun tearDown() {
        // Cancelling first stops paging collectors before the server shuts down.
        scope.cancel()
        server.shutdown()
    }

    /**
     * Each call queues one response, and the server answers requests in queue order.
     */
    private fun respond(code: Int, body: String) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    private fun awaitMain(done: () -> Boolean) {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds in all,
        // before the test fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    @Test
    fun profileFetchPublishesEveryResult() {
        val viewModel = ProfileViewModel(NetworkRepository(api))
        // This body carries its message only inside errors, and the failure is expected to take it
        // from there.
        respond(404, """{"errors":[{"message":"No such resource"}]}""")
        // The success callback must not run for a failure.
        viewModel.fetchResource("k1", "profile/me") { fail("onSuccess ran for a failure") }
        awaitMain { viewModel.resourceLiveData.value != null }
        val failure = viewModel.resourceLiveData.value as Resource.Failure
        assertEquals(404, failure.errorCode)
        assertEquals("No such resource", failure.message)

        respond(200, """{"name":"Ann"}""")
        var seenBySuccess: Resource<JsonElement>? = null
        // The callback records what resourceLiveData held when it ran.
        viewModel.fetchResource("k1", "profile/me") { seenBySuccess = viewModel.resourceLiveData.value }
        awaitMain { viewModel.resourceLiveData.value is Resource.Success }
        // It still saw the failure, so onSuccess is expected to run before the new value is
        // published.
        assertSame(failure, seenBySuccess)
        assertEquals(Resource.Success(JsonParser.parseString("""{"name":"Ann"}""")), viewModel.resourceLiveData.value)
        // takeRequest returns the first recorded request, the 404 call, which is expected to carry
        // the relative path and the key.
        assertEquals("/profile/me?key=k1", server.takeRequest().path)
    }

    @Test
    fun safeApiCallRules() {
        fun call(code: Int, body: String): Resource<JsonElement> {
            respond(code, body)
            return runBlocking { safeApiCall { api.getResource("r", "k") } }
        }
        // A top-level message in a 400 body becomes the failure message.
        assertEquals("Bad key", (call(400, """{"message":"Bad key"}""") as Resource.Failure).message)
        // A body that is not JSON is expected to give a non-network failure with no code, no body
        // and an empty message.
        assertEquals(Resource.Failure(false, null, null), call(500, "<html>"))

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // Login state and the stored login and profile data, all of which a 401 is expected to
        // clear.
        prefs.edit().putBoolean("isLoggedIn", true).putString("login_data", "l").putString("user_profile_data", "u").commit()
        var posts = 0
        val observer = Observer<Long> { posts++ }
        SessionManager.sessionChanged.observeForever(observer)
        // observeForever delivers an already-set value at once, so the count restarts after
        // registering.
        posts = 0
        call(401, "{}")
        // Running the main looper lets any posted session change reach the observer before
        // counting.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf<String>(), prefs.all.keys)
        assertEquals(1, posts)
        // A second 401, with nothing left to clear, must not signal a session change again.
        call(401, "{}")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, posts)
        SessionManager.sessionChanged.removeObserver(observer)

        // A timeout thrown by the call is expected to become a failure flagged as a network error.
        assertEquals(Resource.Failure(true, null, null), runBlocking { safeApiCall { throw SocketTimeoutException() } })
    }

    /** Collects the view model's pages as a list on screen would. */
    @Suppress("UNCHECKED_CAST")
    private fun present(viewModel: SearchViewModel) = object : PagingDataPresenter<JsonObject>() {
        // Events are ignored, since the tests only read size, items and load states.
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<JsonObject>) {}
    }.also { presenter ->
        scope.launch { viewModel.pagingData.collectLatest { presenter.collectFrom(it as PagingData<JsonObject>) } }
    }

    @Test
    fun searchPagesUntilAnEmptyPage() {
        // Page 1 gets two items and page 2 an empty list, which ends appending.
        respond(200, """[{"id":1},{"id":2}]""")
        respond(200, "[]")
        val viewModel = SearchViewModel(api)
        viewModel.query = "tea"
        val presenter = present(viewModel)
        awaitMain { presenter.size == 2 }
        // Reading an item sends the presenter an access hint, which leads it to load page 2.
        assertEquals(2, presenter[1]!!["id"].asInt)
        awaitMain { presenter.loadStateFlow.value?.append?.endOfPaginationReached == true }
        // With a timeout, takeRequest returns null instead of blocking, and the !! then fails the
        // test.
        assertEquals("/search?query=tea&page=1", server.takeRequest(1, TimeUnit.SECONDS)!!.path)
        assertEquals("/search?query=tea&page=2", server.takeRequest(1, TimeUnit.SECONDS)!!.path)

        // A 500 on the first load is expected to surface as a refresh error, not as a thrown
        // exception.
        respond(500, "{}")
        val failing = present(SearchViewModel(api))
        awaitMain { failing.loadStateFlow.value?.refresh is LoadState.Error }
    }
}
