/*
 * Suspend receiver lambda that runs a LifecycleCollector whenever the OverviewFragment is at least
 * STARTED, cancelling it below that state.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleCollectLambda(val lifecycleOwner: OverviewFragment): suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, LifecycleCollector(lifecycleOwner))
    }
}
