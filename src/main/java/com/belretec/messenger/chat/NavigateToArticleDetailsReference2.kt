/*
 * Two-argument function reference bound to a ChatSearchViewModel. Invoking it casts the arguments
 * to KnowledgeBaseType and String, which throws on other types, and forwards them to
 * navigateToDestination before returning Unit.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.FunctionReferenceImpl

class NavigateToArticleDetailsReference2(
    receiver: ChatSearchViewModel
) : FunctionReferenceImpl(
    2, receiver, ChatSearchViewModel::class.java, "navigateToArticleDetails",
    "navigateToArticleDetails(Lcom/belretec/entities/domain/KnowledgeBaseIntegrationType;Ljava/lang/String;)V",
    0
), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (this.receiver as ChatSearchViewModel).let { it.navigateToDestination(it, p1 as KnowledgeBaseType, p2 as String) }
        return Unit
    }
}
