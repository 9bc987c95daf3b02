/*
 * Holds the from_bottom argument key, set true on HomeActivity's first BottomTabFragment.
 */
package app.moxiflickspro.android.network

object API {
    const val FROM_BOTTOM = "from_bottom"
}
