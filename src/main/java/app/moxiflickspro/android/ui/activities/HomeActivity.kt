package app.moxiflickspro.android.ui.activities

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.moxiflickspro.android.R
import app.moxiflickspro.android.network.API
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener
import q.BottomTabFragment

/**
 * Hosts BottomTabFragment above the bottom bar; other screens are added over it, each with a
 * back-stack entry named after the fragment, so that removing a fragment pops its own entry.
 */
class HomeActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        if (savedInstanceState == null) {
            val start = BottomTabFragment().apply { arguments = bundleOf(API.FROM_BOTTOM to true) }
            supportFragmentManager.beginTransaction().add(R.id.homeContainer, start).commit()
        }
    }

    fun addFragment(fr: Fragment) {
        supportFragmentManager.beginTransaction().add(R.id.homeContainer, fr)
            .addToBackStack(fr.hashCode().toString()).commit()
    }

    fun removeFragment(fragment: Fragment) {
        supportFragmentManager.popBackStackImmediate(
            fragment.hashCode().toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        (supportFragmentManager.findFragmentById(R.id.homeContainer) as? OnSubFragmentVisibleListener)
            ?.onVisibleAgain()
    }

    fun handleLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType, fragment: Fragment) {
        if (leftButton == AMSTitleBar.LeftButtonType.BACK) removeFragment(fragment)
    }

    fun hideBottomBar(visibility: Int) {
        requireViewById<View>(R.id.bottomBar).visibility = visibility
    }

    /** The activity's own default back: BaseFragment's callback already has the press. */
    fun onBackPressSuper() {
        finish()
    }
}
