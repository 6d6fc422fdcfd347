/*
 * Collects SessionError events from the view model's socket component. Consecutive equal events
 * are dropped, and the rest pass through ResultFilteringCollector to FormSubmissionCollector2.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.distinctUntilChanged

class ChatStateCollector2(private val viewModel: ChatComponent) {
    suspend fun collect(){
        viewModel.socketComponent.eventFlowFor(SessionError::class)
            .distinctUntilChanged()
            .collect(
                ResultFilteringCollector(FormSubmissionCollector2(viewModel))
            )
    }
}
