/*
 * A ViewModel that declares no state or methods.
 */
package app.search

import androidx.lifecycle.ViewModel

class ReviewsViewModel : ViewModel()
