package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

// This collector filters out any unknown states coming out of the upstream.
class KnownStateFilter(private val collector: FlowCollector<ConversationState>) : FlowCollector<ConversationState> {
    override suspend fun emit(value: ConversationState) {
        // UNKNOWN states are skipped entirely, so downstream may see nothing until a known stage
        // arrives.
        if (value.stage != SocketState.UNKNOWN) {
            collector.emit(value)
        }
    }
}
