/*
 * Suspends while the view model's component runs a MessageRemoveRequested for the given content
 * via runOnIoDispatcher.
 */
package com.belretec.messenger.chat

class SendRequestLambda(private val repository: ChatSearchViewModel, private val content: String) {
    suspend operator fun invoke(): Unit {
        repository.component.runOnIoDispatcher(MessageRemoveRequested(content))
    }
}
