/*
 * Serves as the base for screens that inflate a view binding, get a ViewModel built from a
 * repository the subclass supplies, and route navigation through whichever activity hosts them.
 * onCreate registers a back callback that calls navigateBack and opens the database and network
 * manager. onCreateView then inflates the binding, runs setupViews and only then creates the
 * ViewModel. The back callback is removed on pause, hide and destroy and added again on resume and
 * show. Inside HomeActivity, the view also watches connectivity so it can run onFragmentReady
 * again after a reconnect.
 */
package j

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.moxiflickspro.android.MainActivity
import app.moxiflickspro.android.base.AppDatabase
import app.moxiflickspro.android.network.API
import app.moxiflickspro.android.network.APIData
import app.moxiflickspro.android.network.NetworkManager
import app.moxiflickspro.android.network.RemoteDataSource
import app.moxiflickspro.android.ui.activities.AuthActivity
import app.moxiflickspro.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.language.AMSLanguageValue
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.NetworkViewModel
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener
import data.BaseRepository
import k.AppConfig
import k.AppLogger
import q.BottomTabFragment

/**
 * Subclasses supply the binding, the repository and the ViewModel class, and the three must agree:
 * RepositoryViewModelFactory casts the repository to the type the chosen ViewModel needs.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R : BaseRepository> : Fragment(),
    OnSubFragmentVisibleListener {
    /**
     * Starts false and is set when the connection drops; the next reconnection runs
     * onFragmentReady once and clears it.
     */
    private var needsReload = false

    /**
     * Created once in onCreate and kept so the same instance can be removed and added again as
     * visibility and lifecycle change.
     */
    private var backCallback: OnBackPressedCallback? = null
    /**
     * Assigned only in initViewModel, which runs after setupViews, so reading it through
     * getViewModel from setupViews throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: VM
    protected val remoteDataSource = RemoteDataSource()
    /**
     * Replaced by a new inflation on every onCreateView and unset before the first one.
     */
    internal lateinit var binding: B
    /**
     * Both are set in onCreate, so they can be used from any later callback, including the network
     * observer that reads database.
     */
    lateinit var database: AppDatabase
    lateinit var networkManager: NetworkManager
    val isDebugBuild = AppConfig.isDebugBuild

    /**
     * Initialize binding object
     */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B

    /**
     * Initialize repository object
     */
    abstract fun createRepository(): R


    open fun setupViews() {
        // Override this in subclasses if needed
    }

    /**
     * The class is passed to the ViewModelProvider and then to RepositoryViewModelFactory.create,
     * which must have a branch for it.
     */
    abstract fun getViewModelClass(): Class<out VM>

    /**
     * The provider is scoped to this fragment, so when the view is recreated the same instance
     * comes back. createRepository still runs each time, but the factory uses it only when no
     * instance exists yet.
     */
    private fun initViewModel() {
        val repository = createRepository()
        val factory = RepositoryViewModelFactory(repository)
        viewModel = ViewModelProvider(this, factory).get(getViewModelClass())
    }

    fun getViewModel(): VM = viewModel
    fun getBinding(): B = binding

    open fun onFragmentReady() {
        // Override this in subclasses if needed
    }

    /**
     * Finds the app's default language in the settings data, stores its name and title in shared
     * preferences, and returns the name. It returns an empty string when there is no setting, no
     * match, or any exception.
     */
    fun saveDefaultLanguage(): String {
        var langName = ""
        try {
            var countryLang = ""
            val languages = AMSLanguageValue().getAllLanguages()
            val defaultLang =
                APIData.getInstance().getSettingsData(requireContext())?.general1?.default_language
            if (defaultLang != null) {
                // Only the part before the first underscore is compared, so "pt_BR" becomes "pt".
                val defLang = defaultLang.split("_")[0]
                // The loop never breaks, so if several languages match, the last match in the list
                // wins.
                for (l in languages) {
                    val tempCode = l.code.split("-")[0]
                    val tempId = l.code.replace("-", "")
                    // A two-letter code such as "pt" is compared with the part of each code before
                    // "-", so "pt-BR" matches. A longer code such as "zhTW" is compared with the
                    // whole code with hyphens removed, so "zh-TW" matches.
                    if (defLang.length > 2) {
                        if (tempId.equals(defLang, ignoreCase = true)) {
                            langName = l.name
                            countryLang = l.title
                        }
                    } else {
                        if (tempCode.equals(defLang, ignoreCase = true)) {
                            langName = l.name
                            countryLang = l.title
                        }
                    }
                }
            }
            // Preferences are written only when a match was found, so the stored values are kept
            // when nothing matches.
            if (langName.length > 0) {
                val sharedPref = requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
                )
                val ed = sharedPref.edit()
                ed.putString("defLanguageName", langName)
                ed.apply()

                val sharedPref1 = requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
                );
                val ed1 = sharedPref1.edit();
                ed1.putString("defLanguageTitle", countryLang);
                ed1.apply();
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return langName
    }

    /**
     * HomeActivity decides what every button type does; in any other host only BACK has an effect,
     * popping the parent back stack.
     */
    fun handleLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType, fragment: Fragment) {
        try {
            // requireActivity throws when the fragment is not attached, so each navigation helper
            // returns early in that case.
            if (!isAdded) return
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).handleLeftButtonClick(leftButton, fragment)
            } else {
                if (leftButton == AMSTitleBar.LeftButtonType.BACK) {
                    parentFragmentManager.popBackStack()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The fragment argument is used only by HomeActivity; elsewhere the parent back stack is
     * popped, whatever fragment was passed.
     */
    fun removeFragment(fragment: Fragment) {
        try {
            if (!isAdded) return
            AppLogger.log("Inside Remove")
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).removeFragment(fragment)
            } else {
                parentFragmentManager.popBackStack()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Outside HomeActivity the parent back stack is popped.
     */
    private fun returnToHome() {
        if (!isAdded) return
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).removeFragment(this)
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Hosts other than HomeActivity, MainActivity and AuthActivity are ignored.
     */
    private fun addFragment(fr: Fragment) {
        try {
            if (!isAdded) return
            AppLogger.log("Inside add Fragment")
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).addFragment(fr)
            } else if (requireActivity() is MainActivity) {
                val fragmentManager: FragmentManager =
                    requireActivity().supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                // add keeps the current fragment underneath, and addToBackStack lets a back-stack
                // pop remove the new one.
                fragmentTransaction.add(app.moxiflickspro.android.R.id.mainLayout, fr)
                fragmentTransaction.addToBackStack(null)
                // After the state is saved, commit would throw IllegalStateException, so the
                // transaction is dropped instead.
                if (!fragmentManager.isStateSaved()) {
                    fragmentTransaction.commit()
                }
            } else if (requireActivity() is AuthActivity) {
                (requireActivity() as AuthActivity).addFragment(fr)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from the start, so while registered it receives back presses in place of the
        // activity's default handling.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        // Registering with this fragment as the lifecycle owner also removes the callback
        // automatically when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback as OnBackPressedCallback)

        database = AppDatabase.getInstance(requireContext())
        networkManager = NetworkManager(requireContext())
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container)
        setupViews()
        // The ViewModel is created after setupViews and the binding, so setupViews can use binding
        // but not the ViewModel.
        initViewModel()
        // The view takes the window's layout direction, so right-to-left settings carry into the
        // fragment; onViewCreated applies it again.
        binding.root.layoutDirection = requireActivity().window.decorView.layoutDirection

        return binding.root
    }

    final override fun onDestroy() {
        super.onDestroy()
        Log.e(this::class.java.name, "DESTROYED")
        backCallback?.remove()
    }

    final override fun onDetach() {
        super.onDetach()
        Log.e(this::class.java.name, "DETACHED")
    }

    /**
     * Hide and show transactions do not pause or resume the fragment, so the back callback is
     * removed and added again here; a hidden fragment then stops handling back presses.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            backCallback?.let {
                requireActivity().onBackPressedDispatcher.addCallback(this, it)
            }
        } else {
            backCallback?.remove()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e(this::class.java.name, "PAUSED")
        backCallback?.remove()
    }

    /**
     * Adding the callback again makes it the most recently added one, and the dispatcher gives
     * back presses to the most recently added enabled callback.
     */
    override fun onResume() {
        super.onResume()
        Log.e(this::class.java.name, "RESUMED")
        backCallback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        }
    }

    override fun onStart() {
        super.onStart()
        Log.e(this::class.java.name, "STARTED")
    }

    override fun onStop() {
        super.onStop()
        Log.e(this::class.java.name, "STOPPED")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().layoutDirection =
            requireActivity().window.decorView.layoutDirection
        AppLogger.log("layout in Fragment - " + requireView().layoutDirection)

        Log.e("Class", this.javaClass.name + " VIEW CREATED")

        // The activity-scoped NetworkViewModel is observed with viewLifecycleOwner, so the
        // observer ends with the view. A false value sets needsReload, and the next true value
        // fires one reload.
        if (isAdded && requireActivity() is HomeActivity) {
            (ViewModelProvider(requireActivity())[NetworkViewModel::class.java]
                .networkConnection)?.observe(
                viewLifecycleOwner
            ) { it ->
                if (it != null) {
                    // Reload tracking happens only when the stack DAO's list is not null.
                    if (database.currentStackFragmentDao()!!.all != null) {
                        if (it == true && needsReload) {
                            needsReload = false
                            onFragmentReady()
                        } else if (it == false) {
                            needsReload = true
                        }
                    }
                }
            }

            view.post {
            }
        }

    }

    /**
     * Inside HomeActivity, the bottom bar is set to GONE when a BottomTabFragment becomes visible
     * again and to VISIBLE for any other fragment; in any other host nothing happens.
     */
    final override fun onVisibleAgain() {
        Log.d(this::class.java.name, "Visible-------------------------------")
        if (this is BottomTabFragment) {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).hideBottomBar(
                    View.GONE
                )
            }
        } else {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).hideBottomBar(
                    View.VISIBLE
                )
            }
        }
    }

    /**
     * Acts only while visible. If FROM_BOTTOM is missing or false, this fragment is removed
     * through HomeActivity, or elsewhere from the parent back stack. If it is true, HomeActivity's
     * default back runs; in any other host that cast fails and MainActivity finishes the task
     * instead.
     */
    open fun navigateBack() {
        val args = arguments

        try {
            if (isVisible) {
                // Without arguments or without the FROM_BOTTOM key, the fragment goes back the
                // same way as when the flag is false.
                if (args == null || !args.containsKey(API.FROM_BOTTOM)) {
                    returnToHome()
                    return
                }

                val fromBottom = args.getBoolean(API.FROM_BOTTOM)
                AppLogger.log("Inside acitvity back base")
                if (!isAdded) return

                if (!fromBottom) {
                    AppLogger.log("Inside acitvity back base 2")
                    returnToHome()
                } else {
                    try {
                        (requireActivity() as HomeActivity).onBackPressSuper()
                    } catch (e: Exception) {
                        (requireActivity() as MainActivity).finishAffinity()
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from navigation are printed and swallowed, so a back press that fails
            // leaves the screen as it is.
            e.printStackTrace()
        }
    }
}
