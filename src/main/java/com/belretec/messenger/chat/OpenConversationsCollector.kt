/*
 * Turns each upstream value into the open conversation items and emits them into the wrapped
 * collector.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class OpenConversationsCollector(private val state: FlowCollector<List<ConversationUiItem>?>): FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        state.emit(
            with(value) {
                // ConversationsLoaded yields its openItems; every other value yields null.
                when (this) {
                    is ConversationsLoaded -> openItems
                    else -> null
                }
            }
        )
    }
}
