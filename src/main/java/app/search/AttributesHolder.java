/*
 * ViewModel that holds the latest AttributeValues as LiveData; setAttributes hands each value to a
 * coroutine in viewModelScope, so no work runs once the ViewModel is cleared.
 */
package app.search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.moxiflickspro.android.network.models.AttributeValues;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AttributesHolder extends ViewModel {
    public final MutableLiveData<AttributeValues> attributes = new MutableLiveData<>();

    /** Publishes values in attributes on the main thread. */
    public void setAttributes(AttributeValues values) {
        // Dispatchers.Main queues the work instead of running it in place, so attributes still
        // holds its old value when this returns.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new SetAttributesAction(this, values, null));
    }
}
