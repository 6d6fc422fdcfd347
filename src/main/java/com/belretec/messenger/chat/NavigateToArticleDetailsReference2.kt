package com.belretec.messenger.chat

import kotlin.jvm.internal.FunctionReferenceImpl

class NavigateToArticleDetailsReference2(
    receiver: ChatViewModel
) : FunctionReferenceImpl(
    2, receiver, ChatViewModel::class.java, "navigateToArticleDetails",
    "navigateToArticleDetails(Lcom/belretec/entities/domain/KnowledgeBaseIntegrationType;Ljava/lang/String;)V",
    0
), Function2<KnowledgeBaseIntegrationType, String, Unit> {
    /**
     * Forwards both arguments to navigateToArticleDetails on the ChatViewModel bound as receiver,
     * matching arity 2.
     */
    override fun invoke(p1: KnowledgeBaseIntegrationType, p2: String) {
        (this.receiver as ChatViewModel).navigateToArticleDetails(p1, p2)
    }
}
