/*
 * Publishes one stored event to the hub's events flow when invoked.
 */
package com.belretec.messenger.chat

class EmitEventLambda(private val hub: SocketClient, private val event: BaseEntity2) {

    suspend operator fun invoke(): Unit = hub.events.emit(event)
}
