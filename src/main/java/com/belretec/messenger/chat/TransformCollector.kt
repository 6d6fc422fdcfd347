/*
 * Lets a collector of ConversationContent accept ConversationState by converting each state with
 * buildResults before forwarding it, and suspends until the downstream emit returns.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class TransformCollector(
    private val collector: FlowCollector<ConversationContent>,
    private val transformer: ChatSearchViewModel
) : FlowCollector<ConversationState> {
    override suspend fun emit(conversationState: ConversationState) {
        collector.emit(transformer.buildResults(conversationState))
    }
}
