/*
 * A ViewModel that only exposes the SplashRepository it is built with.
 */
package app.search

import androidx.lifecycle.ViewModel
import m.SplashRepository

class SplashViewModel(val repository: SplashRepository) : ViewModel()
