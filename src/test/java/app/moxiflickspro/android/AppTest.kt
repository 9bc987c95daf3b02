/*
 * Robolectric tests of launching HomeActivity, back handling in HomeActivity and MainActivity,
 * reloading after reconnection, saving the default language, building ViewModels from
 * repositories, and publishing attributes on the main thread. The helpers start HomeActivity from
 * the manifest's launch intent, read the fragment on top of homeContainer, and add a fragment with
 * its transaction run at once. ReloadCountingFragment counts the onFragmentReady calls that the
 * reconnection test treats as reloads.
 */
package app.moxiflickspro.android

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.moxiflickspro.android.databinding.FragmentBottomTabBinding
import app.moxiflickspro.android.network.API
import app.moxiflickspro.android.network.AdminInterface
import app.moxiflickspro.android.network.models.AttributeValues
import app.moxiflickspro.android.ui.activities.HomeActivity
import app.search.AttributesHolder
import app.search.CartViewModel
import app.search.LoginViewModel
import app.search.MyOrdersViewModel
import app.search.ProfileViewModel
import app.search.SplashViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.NetworkViewModel
import j.BaseFragment
import j.RepositoryViewModelFactory
import m.LoginRepository
import m.MyOrdersRepository
import m.NetworkRepository
import m.SplashRepository
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import q.BottomTabFragment

/** Counts the reloads that BaseFragment asks for. */
class ReloadCountingFragment : BaseFragment<ProfileViewModel, FragmentBottomTabBinding, NetworkRepository>() {
    var reloads = 0
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBottomTabBinding.inflate(inflater, container, false)
    override fun createRepository() = NetworkRepository(remoteDataSource.buildApi(AdminInterface::class.java))
    override fun getViewModelClass() = ProfileViewModel::class.java
    /**
     * Each onFragmentReady call counts as one reload.
     */
    override fun onFragmentReady() { reloads++ }
}

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** Starts the manifest's launcher, as the system would. */
    private fun start(): HomeActivity {
        // getLaunchIntentForPackage returns null when the manifest has no launcher, and the !!
        // then fails the test.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        // setup takes the activity through create, start and resume, and onStart runs pending
        // fragment transactions, so the start fragment is already in homeContainer for top.
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    /**
     * findFragmentById returns the fragment added last to homeContainer; the hard cast fails the
     * test on any other type.
     */
    private fun HomeActivity.top() = supportFragmentManager.findFragmentById(R.id.homeContainer) as BottomTabFragment

    /**
     * addFragment only commits, so executePendingTransactions runs the transaction now and the
     * fragment is added when this returns.
     */
    private fun <F : Fragment> HomeActivity.addOver(fragment: F): F =
        fragment.also { addFragment(it); supportFragmentManager.executePendingTransactions() }

    @Test
    fun startShowsBottomTabFragmentWithItsViewModel() {
        val activity = start()
        val fragment = activity.top()
        assertTrue(fragment.isVisible)
        assertNotNull(fragment.getViewModel().repository)
        // At launch, with only the start fragment, the bottom bar is expected to be visible.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.bottomBar).visibility)
    }

    @Test
    fun backInHomeActivity() {
        val activity = start()
        val home = activity.top()
        val added = activity.addOver(BottomTabFragment())
        assertSame(added, activity.top())
        // Back with a fragment added over the start one is expected to remove only that fragment.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(added.isAdded)
        assertSame(home, activity.top())
        // Once back at the start fragment, the bar is expected to be GONE, unlike the VISIBLE it
        // had at launch.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.bottomBar).visibility)
        assertFalse(activity.isFinishing)

        val other = activity.addOver(BottomTabFragment())
        // A MENU click is expected to leave the fragment in place; only BACK removes it.
        other.handleLeftButtonClick(AMSTitleBar.LeftButtonType.MENU, other)
        assertTrue(other.isAdded)
        other.handleLeftButtonClick(AMSTitleBar.LeftButtonType.BACK, other)
        assertFalse(other.isAdded)

        // With only the start fragment left, back is expected to finish the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backInMainActivity() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = BottomTabFragment().apply { arguments = bundleOf(API.FROM_BOTTOM to true) }
        // commitNow cannot add to the back stack, so the start fragment has no entry for back to
        // pop.
        activity.supportFragmentManager.beginTransaction().add(R.id.mainLayout, fragment).commitNow()
        val added = BottomTabFragment()
        // This fragment does get a back-stack entry, so the first back press pops it.
        activity.supportFragmentManager.beginTransaction().add(R.id.mainLayout, added).addToBackStack(null).commit()
        activity.supportFragmentManager.executePendingTransactions()
        activity.onBackPressedDispatcher.onBackPressed()
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(added.isAdded)
        assertFalse(activity.isFinishing)
        // Nothing is left to pop, so the second press is expected to finish MainActivity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun reconnectionReloadsTheShownFragment() {
        val activity = start()
        val fragment = activity.addOver(ReloadCountingFragment())
        // The NetworkViewModel in HomeActivity's ViewModelStore, the same instance that anything
        // scoped to this activity gets.
        val connection = ViewModelProvider(activity)[NetworkViewModel::class.java].networkConnection!!
        // A first true with no loss before it must not count as a reload.
        connection.value = true
        assertEquals(0, fragment.reloads)
        // A false then a true is one reconnection and one reload; the repeated true after it adds
        // none, so only a true that follows a false reloads.
        connection.value = false
        connection.value = true
        connection.value = true
        assertEquals(1, fragment.reloads)
    }

    @Test
    fun saveDefaultLanguage() {
        val fragment = start().top()
        val prefs = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // With no settings_data stored, the result is empty and no language name is saved.
        assertEquals("", fragment.saveDefaultLanguage())
        assertFalse(prefs.contains("defLanguageName"))

        // commit writes at once, so the next call reads these settings.
        prefs.edit().putString("settings_data", """{"general1":{"default_language":"en_US"}}""").commit()
        // The stored en_US is expected to match the language list's en-US entry, whose name is
        // returned and saved along with its title.
        assertEquals("English (US)", fragment.saveDefaultLanguage())
        assertEquals("English (US)", prefs.getString("defLanguageName", null))
        assertEquals("United States", prefs.getString("defLanguageTitle", null))
    }

    @Test
    fun factoryBuildsViewModelsFromRepositories() {
        val splash = SplashRepository()
        // The factory must hand its exact repository instance to the ViewModel's constructor.
        assertSame(splash, RepositoryViewModelFactory(splash).create(SplashViewModel::class.java).repository)
        val login = LoginRepository()
        assertSame(login, RepositoryViewModelFactory(login).create(LoginViewModel::class.java).repository)
        val orders = MyOrdersRepository()
        assertSame(orders, RepositoryViewModelFactory(orders).create(MyOrdersViewModel::class.java).repository)
        // A repository of the wrong type, or a ViewModel that takes none, is expected to fail with
        // ClassCastException.
        assertThrows(ClassCastException::class.java) { RepositoryViewModelFactory(splash).create(LoginViewModel::class.java) }
        assertThrows(ClassCastException::class.java) { RepositoryViewModelFactory(splash).create(CartViewModel::class.java) }
        // AttributesHolder is expected to fail with IllegalArgumentException instead.
        assertThrows(IllegalArgumentException::class.java) {
            RepositoryViewModelFactory(splash).create(AttributesHolder::class.java)
        }
    }

    @Test
    fun attributesArePublishedOnTheMainThread() {
        val holder = AttributesHolder()
        val first = AttributeValues()
        holder.setAttributes(first)
        // Nothing is set until the main looper runs the queued coroutine.
        assertNull(holder.attributes.value)
        // idle runs every task queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(first, holder.attributes.value)
        val second = AttributeValues()
        holder.setAttributes(second)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(second, holder.attributes.value)
    }
}
