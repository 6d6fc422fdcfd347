/*
 * Forwards each submitted chat input response unchanged to the view model, one call per event.
 */
package com.belretec.messenger.chat

class ChatInputResponseHandler(private val viewModel: ChatSearchViewModel) :
    (ChatInputResponseSubmitted) -> Unit {

    override fun invoke(event: ChatInputResponseSubmitted) {
        viewModel.onChatInputResponseSubmitted(event)
    }
}
