/*
 * A two-argument function object bound to a ChatSearchViewModel that forwards an integration type
 * and an article id string to the view model.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.FunctionReferenceImpl

class NavigateToArticleFunction(receiver: ChatSearchViewModel) :
        FunctionReferenceImpl(2, receiver, ChatSearchViewModel::class.java, "navigateToArticleDetails", "navigateToArticleDetails(Lcom/belretec/entities/domain/KnowledgeBaseIntegrationType;Ljava/lang/String;)V", 0),
        Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        (receiver as ChatSearchViewModel).let { it.navigateToDestination(it, p1 as KnowledgeBaseType, p2 as String) }
        return Unit
    }
}
