/*
 * A ViewModel with no state or methods of its own.
 */
package app.search

import androidx.lifecycle.ViewModel

class BookmarkViewModel : ViewModel()
