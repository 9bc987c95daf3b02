// Stand-in for the base library's network state, which can't be had here.
package com.appmysite.baselibrary.utils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NetworkViewModel : ViewModel() {
    var networkConnection: MutableLiveData<Boolean>? = MutableLiveData()
}
