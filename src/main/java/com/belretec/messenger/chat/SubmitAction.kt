/*
 * Sends the typed text and any pending attachment as two separate messages on the I/O dispatcher,
 * text first, and then requests a scroll if either was sent.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.withContext

class SubmitAction(private val controller: ChatSearchViewModel, private val text: String) {
    suspend fun execute() {
        // Empty text skips the text message, but a pending attachment is still sent.
        if (text.length > 0) {
            val message = TextMessage3(text)
            val component = controller.component
            val ioDispatcher = component.dispatchersProvider.ioDispatcher
            withContext(ioDispatcher) { SendUnsentMessage(component, message).send() }
        }
        val pending = controller.attachment.value
        pending?.let { controller.attachment.value = null
            val component2 = controller.component
            withContext(component2.dispatchersProvider.ioDispatcher) { SendUnsentMessage(component2, FileAttachment2(pending)).send() } }
        // The check uses pending, read before the attachment was cleared, so the scroll fires only
        // when a message went out.
        if (text.length > 0 || pending != null) {
            controller.scrollRequestEvent.value = ScrollRequest(true)
        }
    }
}
