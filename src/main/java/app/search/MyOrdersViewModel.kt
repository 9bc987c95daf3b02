/*
 * A ViewModel that only exposes the MyOrdersRepository it is built with.
 */
package app.search

import androidx.lifecycle.ViewModel
import m.MyOrdersRepository

class MyOrdersViewModel(val repository: MyOrdersRepository) : ViewModel()
