/*
 * Builds a ConnectionStateWatcher for the request using the repository's component, cast to
 * FrontPageViewModel.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.coroutineScope

class ScopedRunLambda constructor(
    private val repository: ConversationViewModel3,
    private val request: ChatEventType
) {
    suspend fun run() {
        val component = repository.component as FrontPageViewModel
        // coroutineScope makes run return only after any coroutines started inside the block
        // finish.
        coroutineScope {
            ConnectionStateWatcher(request, component)
        }
    }
}
