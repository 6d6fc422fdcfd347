/*
 * Forwards each clicked NamedItem to the view model's onMessageClicked, as a plain function value.
 */
package com.belretec.messenger.chat

class MessageClickedHandler(private val viewModel: ChatSearchViewModel): (NamedItem) -> Unit {
    override fun invoke(message: NamedItem) {
        viewModel.onMessageClicked(message)
    }
}
