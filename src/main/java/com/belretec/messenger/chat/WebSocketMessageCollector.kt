/*
 * Passes every flow value on to the wrapped collector as a BaseEntity2.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class WebSocketMessageCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value or one that is not a BaseEntity2 throws here and never reaches the
        // collector.
        val event = value as BaseEntity2
        collector.emit(event)
    }
}
