/*
 * Wraps one message as a suspend action that publishes it through the chat component when invoked.
 */
package com.belretec.messenger.chat

class FormSubmitLambda(private val submitter: ChatComponent, private val request: TextMessage) : suspend () -> Unit {
    override suspend fun invoke() {
        submitter.publishEvent(request)
    }
}
