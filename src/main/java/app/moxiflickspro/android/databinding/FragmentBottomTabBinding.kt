/*
 * Wraps an inflated fragment_bottom_tab view as a ViewBinding whose root is that same view.
 */
package app.moxiflickspro.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.moxiflickspro.android.R

class FragmentBottomTabBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Unless attachToParent is true, parent only supplies layout params and the caller adds
         * the root itself.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentBottomTabBinding(inflater.inflate(R.layout.fragment_bottom_tab, parent, attachToParent))
    }
}
