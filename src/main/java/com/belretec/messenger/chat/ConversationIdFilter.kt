/*
 * Wraps a downstream collector and passes on only ConversationEndedEvent values whose conversation
 * id equals targetId.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class ConversationIdFilter(private val collector: FlowCollector<ConversationEndedEvent>, private val targetId: String) :
    FlowCollector<ConversationEndedEvent> {
    suspend override fun emit(value: ConversationEndedEvent) {
        // Exact string equality; on a mismatch nothing is emitted and emit returns at once, so
        // other conversations' events are dropped silently.
        if (value.conversationId == targetId) {
            collector.emit(value)
        }
    }
}
