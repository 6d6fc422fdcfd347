/*
 * Collects the socket events of one class and passes each to a callback, through a collector that
 * also holds the shared received flag. With a null class, subscribe returns without collecting
 * anything.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

class EventSubscriber(private val eventClass: KClass<*>?, private val viewModel: ChatComponent, private val received: Ref.BooleanRef, private val callback: Function1<Any?, Unit>) {
    suspend fun subscribe() {
        this.eventClass?.let { val eventClass = eventClass
            // Only the socket events of the requested class are collected
            TypedFlowWrapper(TypedFlow((this.viewModel.socketComponent.wrappedSocket as SocketClient).events, eventClass)).collect(ReceivedFlagCollector(this.received, this.callback)) }
    }
}
