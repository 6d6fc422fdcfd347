/*
 * A read-only delegate that creates a ViewBinding on first access and caches it until the owner's
 * lifecycle is destroyed or onViewDestroyed is called. Subclasses only say which LifecycleOwner to
 * watch. All access is meant for the main thread.
 */
package com.belretec.messenger.chat

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class ViewBindingProperty2<in R : Any, out VB : ViewBinding>(
    private val viewBinder: (R) -> VB,
) : ReadOnlyProperty<R, VB> {

    private var binding: VB? = null
    private var owner: R? = null

    /**
     * On destroy, this clears both the cached binding and the owner, so a later onViewDestroyed
     * returns early.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {

        @MainThread
        override fun onDestroy(owner: LifecycleOwner) {
            binding = null
            this@ViewBindingProperty2.owner = null
        }
    }

    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    @MainThread
    override fun getValue(thisRef: R, property: KProperty<*>): VB {
        // A cached binding is returned directly, without touching the lifecycle again.
        binding?.let { return it }

        owner = thisRef
        val lifecycle = getLifecycleOwner(thisRef).lifecycle

        // An already destroyed lifecycle gets no observer; the binding is dropped on the next main-loop pass
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
            mainHandler.post { binding = null }
        } else {
            lifecycle.addObserver(lifecycleObserver)
        }

        // In the destroyed case, the posted clear runs on the main loop after this assignment. The
        // binding is returned once, and the next read builds a new one.
        return viewBinder(thisRef).also { binding = it }
    }

    companion object {
        private val mainHandler: Handler = Handler(Looper.getMainLooper())
    }

    /**
     * Returns early if the delegate was never read or has already been cleared. Otherwise it stops
     * observing and drops the binding on the next main-loop pass.
     */
    fun onViewDestroyed() {
        val owner = this.owner ?: return
        this.owner = null

        getLifecycleOwner(owner).lifecycle.removeObserver(lifecycleObserver)
        mainHandler.post { binding = null }
    }
}
