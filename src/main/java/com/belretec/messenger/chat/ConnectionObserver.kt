/*
 * Binds the overview fragment's content to the socket component's debounced connection state while
 * run stays suspended.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.collectLatest

class ConnectionObserver(val fragment: OverviewFragment2) {
    suspend fun run() {
        // collectLatest cancels an unfinished bind when a newer state arrives, so only the latest
        // state is bound.
        this.fragment.viewModel.socketComponent.observeDebouncedState()
            .collectLatest(BindContentLambda(this.fragment)::invoke)
    }
}
