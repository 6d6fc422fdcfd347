/*
 * Hands the typed text and then any pending attachment to SendUnsentMessage, each on the IO
 * dispatcher, and requests a scroll if either was sent.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.withContext

class SubmitAction(private val controller: ChatSearchViewModel, private val text: String) {
    suspend fun execute() {
        if (text.length > 0) {
            val message = TextChatMessage(text)
            val component = controller.component
            val ioDispatcher = component.dispatchersProvider.io
            withContext(ioDispatcher, SendUnsentMessage(component, message))
        }
        val pending = controller.pendingFile.value
        // The pending file is cleared before it is sent, so a repeated submit does not pick it up
        // again.
        pending?.let { controller.pendingFile.value = null
            val component2 = controller.component
            withContext(component2.dispatchersProvider.io, SendUnsentMessage(component2, AttachmentChatMessage(pending))) }
        // For example, empty text with no pending file sends nothing and requests no scroll.
        if (text.length > 0 || pending != null) {
            controller.scrollRequests.value = ScrollRequest(true)
        }
    }
}
