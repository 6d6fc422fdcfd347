/*
 * Wraps the message in a MessageRetryRequest and hands it to the component's IO-dispatcher runner.
 */
package com.belretec.messenger.chat

class SendMessageAction(
    private val repository: ChatSearchViewModel,
    private val message: String
) {

    suspend operator fun invoke() {
        repository.component.let { component ->
            component.runOnIoDispatcher(
                MessageRetryRequest(message)
            )
        }
    }
}
