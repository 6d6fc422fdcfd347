package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the events whose id matches the filter's title.
class FilteringFlowCollector(private val collector: FlowCollector<Any?>, private val conversationFilter: TitledItem) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value is cast to PongEvent, so any other type throws ClassCastException instead of
        // being dropped.
        if ((value as PongEvent).getId() == conversationFilter.title) {
            collector.emit(value)
        }
    }
}
