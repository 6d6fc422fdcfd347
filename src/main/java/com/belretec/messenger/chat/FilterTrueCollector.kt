/*
 * Flow collector that passes only true values downstream and silently drops every false one.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class FilterTrueCollector(val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
