package com.belretec.messenger.chat

import androidx.lifecycle.Observer

class OneShotObserver<T>(
    val observer: Observer<T>
) : Observer<T> {
    // Set by the owner when the next value should be forwarded once.
    var pending: Boolean = false

    /**
     * A value arriving while pending is false is dropped, and each forwarded value clears pending,
     * so one arming passes at most one value.
     */
    override fun onChanged(t: T) {
        if (!pending) {
            return
        } else {
            pending = false
            observer.onChanged(t)
            return
        }
    }
}
