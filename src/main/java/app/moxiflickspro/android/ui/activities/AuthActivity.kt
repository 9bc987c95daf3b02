/*
 * Shows activity_main and adds each fragment over its mainLayout container with an unnamed
 * back-stack entry, so a back press removes the latest one.
 */
package app.moxiflickspro.android.ui.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.moxiflickspro.android.R

class AuthActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    fun addFragment(fr: Fragment) {
        supportFragmentManager.beginTransaction().add(R.id.mainLayout, fr).addToBackStack(null).commit()
    }
}
