package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

// Forwards the open conversations of a successful result, or null for any other result.
class ListMappingCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any> {
    /**
     * A failure or any other marker is forwarded as null, so downstream collectors must accept
     * null.
     */
    public override suspend fun emit(value: Any) {
        @Suppress("UNCHECKED_CAST")
        collector.emit((value as? ConversationsLoaded)?.openItems as T)
    }
}
