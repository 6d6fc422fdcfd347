/*
 * Each time the OverviewFragment's lifecycle reaches STARTED, a StartedCollectLambda runs;
 * repeatOnLifecycle cancels it on stop and restarts it on the next start.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class RepeatOnStartedLambda(private val lifecycleOwner: OverviewFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, StartedCollectLambda(lifecycleOwner))
    }
}
