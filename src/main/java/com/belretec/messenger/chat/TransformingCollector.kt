/*
 * Collector adapter that forwards each CharSequence downstream as a String, with null becoming an
 * empty string.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector(private val downstream: FlowCollector<String>) : FlowCollector<CharSequence?> {

    override suspend fun emit(value: CharSequence?) {
        downstream.emit(value?.toString() ?: "")
    }
}
