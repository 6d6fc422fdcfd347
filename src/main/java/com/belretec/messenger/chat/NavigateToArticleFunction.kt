package com.belretec.messenger.chat

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 and the JVM signature must match navigateToArticleDetails, or reflection and equality on
 * this reference break.
 */
class NavigateToArticleFunction(receiver: ChatSearchViewModel) :
        FunctionReferenceImpl(2, receiver, ChatSearchViewModel::class.java, "navigateToArticleDetails", "navigateToArticleDetails(Lcom/belretec/entities/domain/KnowledgeBaseIntegrationType;Ljava/lang/String;)V", 0),
        Function2<KnowledgeBaseIntegrationType, String, Unit> {

    override fun invoke(p1: KnowledgeBaseIntegrationType, p2: String) {
        (receiver as ChatSearchViewModel).navigateToArticleDetails(p1, p2)
    }
}
