/*
 * Suspends while collecting the conversations state holder's updates, passing each through a
 * FilteringFlowCollector2 that wraps ConversationUnreadCollector for tokenKey.
 */
package com.belretec.messenger.chat

class StateObserverCoroutine (private val viewModel: ChatComponent,
    private val tokenKey: String
) {

    suspend fun observe() {
        viewModel.allConversationsStateHolder.updateFlow
            .collect(FilteringFlowCollector2 (ConversationUnreadCollector(viewModel, tokenKey)))
    }
}
