/*
 * Suspending action that publishes the given conversation item as an event through its owning
 * ChatComponent.
 */
package com.belretec.messenger.chat

class ResumeLambda(
    private val owner: ChatComponent,
    private val item: ConversationItem
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.publishEvent(
            item
        )
    }
}
