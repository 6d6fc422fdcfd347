/*
 * Forwards only true values to the downstream collector; false values are dropped without calling
 * it.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class FilteringFlowCollector3(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }

}
