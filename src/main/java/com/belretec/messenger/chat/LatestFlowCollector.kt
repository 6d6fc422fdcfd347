/*
 * Collects the search view model's store with collectLatest, so a new value cancels
 * ErrorViewBinder's unfinished handling of the previous one.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LatestFlowCollector(val owner: SearchFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.viewModel.store.observe().collectLatest(ErrorViewBinder(owner))
    }
}
