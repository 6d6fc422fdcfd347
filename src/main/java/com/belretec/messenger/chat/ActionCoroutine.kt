/*
 * Wraps a typing-started event as a coroutine body that publishes it through the chat component.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope

class ActionCoroutine(private val repository: ChatComponent, private val request: TypingStartedEvent) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.publishEvent(request)
    }

}
