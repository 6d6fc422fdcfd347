/*
 * After a 500 ms pause, resets the search content to idle unless a conversation is being shown.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ClearAfterDelayLambda(private val viewModel: ChatSearchViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)

        if (viewModel.contentLiveData.value is ConversationContent) return

        // postValue lets this run off the main thread.
        viewModel.contentLiveData.postValue(Idle2.INSTANCE)
    }
}
