/*
 * Sets the shared flag to true before forwarding each value to the callback, so the caller can
 * tell afterwards whether anything was emitted.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ReceivedFlagCollector(
    val received: Ref.BooleanRef,
    val callback: (Any?) -> Unit,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        received.element = true
        callback(value)
    }
}
