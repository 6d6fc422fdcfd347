package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only the socket events that belong to this scope; everything else is dropped silently.
 */
class FilteringCollector2(
        private val collector: FlowCollector<BaseEntity2>,
        private val scopeId: String
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value matches neither check below and is never forwarded.
        val event = value as BaseEntity2?
        // Broadcast and global events always pass; scoped events only when their id matches
        val isBroadcast = event != null && event !is FormTyped
        val isMatchingScope = event is FormTyped && event.typeName == scopeId
        if (isBroadcast || isMatchingScope) {
            collector.emit(value as BaseEntity2)
        }
    }
}
