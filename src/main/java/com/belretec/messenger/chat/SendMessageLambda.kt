/*
 * Runs SubmitActionLambda for the given message on the component's IO dispatcher. The caller
 * suspends until it finishes.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.withContext

class SendMessageLambda(
    private val viewModel: ChatSearchViewModel,
    private val message: ChatMenuResponseEvent
) {
    suspend fun run() {
        val component = viewModel.component
        withContext(component.dispatchersProvider.io, SubmitActionLambda(component, message, null, null))
    }
}
