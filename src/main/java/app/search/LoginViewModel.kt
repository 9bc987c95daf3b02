/*
 * A ViewModel that only exposes the LoginRepository it is built with.
 */
package app.search

import androidx.lifecycle.ViewModel
import m.LoginRepository

class LoginViewModel(val repository: LoginRepository) : ViewModel()
