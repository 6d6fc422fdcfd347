package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope

/**
 * The job ChatMenuSelectedHandler starts in the view model's scope for a chosen menu option: the
 * view model's onChatMenuSelected. No file of the tree declares it; written from that handler.
 */
class ChatMenuSubmitJob(
    private val viewModel: ChatSearchViewModel,
    private val response: ChatMenuResponseSubmitted,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onChatMenuSelected(response)
    }
}
