/*
 * Declares the door-access contract: unlockDoor reports progress by posting an AccessStates value
 * with optional text into the caller's LiveData.
 */
package io.drasalio.app.mvvm.access.model

import androidx.lifecycle.MutableLiveData

interface AccessModel {

    enum class AccessStates {
        DEFAULT,
        ERROR,
        TIMEOUT,
        KEY_PROCESSED,
        ACCESS_GRANTED,
        LOCK_FOUND,
        CLOSE_SCREEN,
        SHOW_TOAST,
        SETUP
    }

    fun unlockDoor(statusLiveData: MutableLiveData<Pair<AccessStates, String?>>)
    fun stopUnlocking()
    fun setupAccessSystem(code: String)

}
