package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The job a submitted satisfaction answer starts in the view model's scope
 * (SatisfactionResponseReference): the conversation's handler of the user's events sends it when
 * its score is in range and shows it in the survey's row. No file of the tree declares it; written
 * from its caller.
 */
class HttpResponseSuccessLambda(
    private val viewModel: ChatSearchViewModel,
    private val event: SatisfactionResponseSubmitted,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(viewModel.dispatchers.ioDispatcher) {
            MessageEventHandlerLambda(event, viewModel.component)()
        }
    }
}
