/*
 * A BaseFragment wired to ProfileViewModel, the fragment_bottom_tab binding and a
 * NetworkRepository over a Retrofit-built AdminInterface.
 */
package q

import android.view.LayoutInflater
import android.view.ViewGroup
import app.moxiflickspro.android.databinding.FragmentBottomTabBinding
import app.moxiflickspro.android.network.AdminInterface
import app.search.ProfileViewModel
import j.BaseFragment
import m.NetworkRepository

class BottomTabFragment : BaseFragment<ProfileViewModel, FragmentBottomTabBinding, NetworkRepository>() {
    /**
     * Passing false leaves attaching the root to the fragment machinery, which adds it to the
     * container.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBottomTabBinding.inflate(inflater, container, false)

    override fun createRepository() = NetworkRepository(remoteDataSource.buildApi(AdminInterface::class.java))

    override fun getViewModelClass() = ProfileViewModel::class.java
}
