/*
 * A ViewModel with no state, parameters or methods of its own.
 */
package app.search

import androidx.lifecycle.ViewModel

class ProductDetailsViewModel : ViewModel()
