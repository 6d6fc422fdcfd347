package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The job a click on a chat message starts in the view model's scope (MessageClickHandler,
 * ChatSearchViewModel.onMessageClicked): the conversation's handler of the user's events shows or
 * hides the message's details. No file of the tree declares it; written from its callers.
 */
class MessageUpdateHandler(
    private val message: NamedItem,
    private val viewModel: ChatSearchViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(viewModel.dispatchers.ioDispatcher) {
            MessageEventHandlerLambda(MessageEvent(message.label), viewModel.component)()
        }
    }
}
