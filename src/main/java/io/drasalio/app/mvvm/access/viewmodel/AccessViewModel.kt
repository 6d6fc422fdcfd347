/*
 * Base view model that forwards unlock requests to its AccessModel, which reports progress by
 * setting AccessStates pairs on the caller's LiveData.
 */
package io.drasalio.app.mvvm.access.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.drasalio.app.mvvm.access.model.AccessModel

open class AccessViewModel(private val accessModel: AccessModel): ViewModel() {

    fun unlockDoor(statusLiveData: MutableLiveData<Pair<AccessModel.AccessStates, String?>>) {
        accessModel.unlockDoor(statusLiveData)
    }
}
