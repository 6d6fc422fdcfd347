package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

/**
 * A `FlowCollector` that filters items by type, similar to Rx operator `ofType`.
 */
class FilteringFlowCollector2(
    private val delegate: FlowCollector<ConversationsLoaded>,
) : FlowCollector<Any> {
    /**
     * Values of any other OddsDetails subtype are dropped silently and never reach the delegate.
     */
    override suspend fun emit(value: Any) {
        if (value is ConversationsLoaded) delegate.emit(value)
    }
}
