/*
 * Returns the first PongEvent from the monitor's socket, mapped through MappedFlow with the ping.
 * FlowForwardCollector.forward runs in onStart, before the events are collected.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take

internal suspend fun SingleEventCollector(monitorRef: Ref.ObjectRef<PingPongMonitor>, ping: TitledItem): Any? {
    val events = (monitorRef.element.wrappedSocket as SocketClient).eventsOfType(PongEvent::class)
    // single throws if the flow ends without producing an event.
    return MappedFlow(events, ping).take(1).onStart { FlowForwardCollector(monitorRef as Ref.ObjectRef<Any?>, ping).forward() }.single()
}
