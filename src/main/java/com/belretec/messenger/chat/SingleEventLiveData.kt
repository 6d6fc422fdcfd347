/*
 * Wraps every observer registered through observe in a OneShotObserver and keeps the wrappers in a
 * set. Each setValue or postValue first marks every stored wrapper pending and then passes the
 * value on.
 */
package com.belretec.messenger.chat

import android.util.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SingleEventLiveData : MutableLiveData<Any?>() {
    val observers = ArraySet<OneShotObserver<Any?>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        val wrapper = OneShotObserver(observer as Observer<Any?>)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    /**
     * With postValue the flags change at once on the calling thread, while LiveData delivers the
     * value later on the main thread.
     */
    override fun postValue(value: Any?) {
        observers.forEach { it.pending = true }
        super.postValue(value)
    }

    override fun setValue(value: Any?) {
        observers.forEach { it.pending = true }
        super.setValue(value)
    }
}
