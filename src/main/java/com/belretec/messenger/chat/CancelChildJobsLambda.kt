/*
 * Cancels all child jobs of the chat repository's scope, while the scope's own job stays active.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.cancelChildren

fun ChatComponent.cancelChildJobs() {
    (chatRepository as MessengerChatRepository).scope.coroutineContext.cancelChildren()
}
