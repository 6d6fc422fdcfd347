package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that forwards each emitted [CharSequence] to [downstream] as a [String],
 * or an empty string when the value is null.
 */
class StringMappingCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null becomes an empty string; a non-null value that is not a CharSequence throws
        // ClassCastException.
        val str = (value as CharSequence?)?.toString() ?: ""
        downstream.emit(str)
    }
}
