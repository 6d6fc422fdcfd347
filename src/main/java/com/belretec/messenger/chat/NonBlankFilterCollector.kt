/*
 * Forwards only strings that have a non-whitespace character; empty or all-whitespace values are
 * dropped.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class NonBlankFilterCollector(private val downstream: FlowCollector<String>): FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotBlank()) downstream.emit(value)
    }
}
