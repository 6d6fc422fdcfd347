/*
 * Sends the held item as an event through the SocketClient wrapped by the referenced
 * PingPongMonitor.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref

class FlowForwardCollector(
    private val stateRef: Ref.ObjectRef<Any?>,
    private val flowItem: TitledItem
) {
    /**
     * Throws ClassCastException unless the ref currently holds that exact chain of types.
     */
    fun forward() {
        ((stateRef.element as PingPongMonitor).wrappedSocket as SocketClient).sendEvent(flowItem)
    }
}
