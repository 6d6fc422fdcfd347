/*
 * Forwards IdentifiedUpdate values downstream only when their message id equals targetId; every
 * other update is dropped.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class UpdateIdFilter(private val collector: FlowCollector<IdentifiedUpdate>, private val targetId: String) :
    FlowCollector<IdentifiedUpdate> {
    suspend override fun emit(value: IdentifiedUpdate) {
        if (value.messageId == targetId) {
            collector.emit(value)
        }
    }
}
