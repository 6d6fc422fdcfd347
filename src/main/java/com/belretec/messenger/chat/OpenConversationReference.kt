/*
 * Callable reference of arity 1 bound to a PreviousConversationsSheet, so calling it as a
 * one-argument function opens the given conversation on that sheet.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.FunctionReferenceImpl

class OpenConversationReference(
    receiver: PreviousConversationsSheet
) : FunctionReferenceImpl(
    1,
    receiver,
    PreviousConversationsSheet::class.java,
    "openConversation",
    "openConversation(Lcom/belretec/entities/domain/ConversationParcelable;)V",
    0
), Function1<Any?, Any?> {
    override fun invoke(conversationParcelable: Any?): Any? {
        (receiver as PreviousConversationsSheet).openConversation(conversationParcelable as ArticleRequest)
        return Unit
    }
}
