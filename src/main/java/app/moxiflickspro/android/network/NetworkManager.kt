/*
 * A class constructed from a Context that declares no members.
 */
package app.moxiflickspro.android.network

import android.content.Context

class NetworkManager(context: Context)
