/*
 * Builds ViewModels from the single repository it was constructed with. Each branch casts that
 * repository to the type its ViewModel needs, so a fragment whose createRepository returns a
 * different repository type fails with ClassCastException.
 */
package j

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import data.BaseRepository
import m.LoginRepository
import m.MyOrdersRepository
import m.NetworkRepository
import m.SplashRepository
import app.search.BookmarkViewModel
import app.search.CartViewModel
import app.search.LoginViewModel
import app.search.MyOrdersViewModel
import app.search.ProductDetailsViewModel
import app.search.ProfileViewModel
import app.search.ReviewsViewModel
import app.search.SplashViewModel

/**
 * BaseFragment makes a new factory on each initViewModel, but the provider calls create only when
 * no instance exists for the fragment yet.
 */
class RepositoryViewModelFactory(
    private val repository: BaseRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Branches are checked in order with isAssignableFrom and the first match wins; a class with
     * no branch ends in IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> {
                SplashViewModel(repository as SplashRepository) as T
            }

            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                LoginViewModel(repository as LoginRepository) as T
            }

            modelClass.isAssignableFrom(ProductDetailsViewModel::class.java) -> {
               throw ClassCastException()
            }

            modelClass.isAssignableFrom(ReviewsViewModel::class.java) -> {
                throw ClassCastException()
            }

            // ProfileViewModel takes a NetworkRepository, so its fragment must return one from
            // createRepository.
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> {
                ProfileViewModel(repository as NetworkRepository) as T
            }

            modelClass.isAssignableFrom(CartViewModel::class.java) -> {
                throw ClassCastException()
            }

            modelClass.isAssignableFrom(BookmarkViewModel::class.java) -> {
                throw ClassCastException()
            }

            modelClass.isAssignableFrom(MyOrdersViewModel::class.java) -> {
                MyOrdersViewModel(repository as MyOrdersRepository) as T
            }

            else -> throw IllegalArgumentException("------ViewModel Class not found!")
        }
    }
}
