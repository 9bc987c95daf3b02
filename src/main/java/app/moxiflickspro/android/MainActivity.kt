/*
 * An activity that only sets the activity_main layout, whose mainLayout container takes fragments.
 */
package app.moxiflickspro.android

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
