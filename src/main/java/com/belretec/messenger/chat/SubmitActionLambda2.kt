/*
 * Suspend action that sends ExpandClicked to the owner's conversation state store.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope

internal final class SubmitActionLambda2(private val owner: ConversationViewModel3) : suspend (CoroutineScope) -> Unit {
    /**
     * Both casts throw ClassCastException if component or its state holder has another type; the
     * scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ((owner.component as FrontPageViewModel).allConversationsStateHolder as ChatStateStore).onExpansionEvent(ExpandClicked)
    }
}
