/*
 * A ViewModel with no constructor parameters, state or methods.
 */
package app.search

import androidx.lifecycle.ViewModel

class CartViewModel : ViewModel()
