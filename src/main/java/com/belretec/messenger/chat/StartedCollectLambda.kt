package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * The block that RepeatOnStartedLambda runs while the native overview (OverviewFragment) is
 * started: the socket's debounced connection state drawn by ScreenStateBinder, as OverviewFragment2's
 * repeatWhenStarted draws it through ConnectionObserver. No file declares it; written from
 * RepeatOnStartedLambda, ScreenStateBinder and the view model's socketComponent, which only this reads.
 */
class StartedCollectLambda(private val owner: OverviewFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.viewModel.socketComponent.observeDebouncedState().collectLatest { ScreenStateBinder(owner, it).bind() }
    }
}
