/*
 * Suspends while sending a null payload through the socket component.
 */
package com.belretec.messenger.chat

class RetryContinuation(private val service: SocketComponent) {
    suspend fun invokeSuspend(): Any? = (service::sendPayload as suspend (String?) -> Unit)(null)
}
