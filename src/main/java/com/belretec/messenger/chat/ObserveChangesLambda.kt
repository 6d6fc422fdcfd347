/*
 * Suspends while it collects FormSubmissionSuccessful events from the socket component, drops
 * consecutive equal events and hands each remaining one to a ConversationEventCollector.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveChangesLambda(private val store: com.belretec.messenger.chat.ChatComponent) {
    suspend fun observeChanges() = (store.socketComponent.eventFlowFor(FormSubmissionSuccessful::class) as Flow<FormSubmissionSuccessful>)
        .distinctUntilChanged()
        .collect(ConversationEventCollector(store))
}
