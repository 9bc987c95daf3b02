/*
 * Process-wide LiveData of Long values that observers watch for session changes.
 */
package k

import androidx.lifecycle.MutableLiveData

object SessionManager {
    val sessionChanged = MutableLiveData<Long>()
}
