package com.belretec.messenger.chat

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Only onDestroy does work; it tells the target its view is gone so it can drop view references.
 */
class OnDestroyObserver constructor(
    private val target: ViewBindingProperty2<*, *>
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // Nothing to do here
    }

    override fun onResume(owner: LifecycleOwner) {
        // Nothing to do here
    }

    override fun onStart(owner: LifecycleOwner) {
        // Nothing to do here
    }

    override fun onPause(owner: LifecycleOwner) {
        // Nothing to do here
    }

    override fun onStop(owner: LifecycleOwner) {
        // Nothing to do here
    }

    override fun onDestroy(owner: LifecycleOwner) {
        target.onViewDestroyed()
    }
}
