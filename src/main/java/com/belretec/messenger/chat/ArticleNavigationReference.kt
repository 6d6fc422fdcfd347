/*
 * Wraps a SearchArticlesViewModel receiver as a one-argument function: invoking it casts the
 * argument to String, passes it to navigateToArticleDetails and returns Unit.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to SearchArticlesViewModel.navigateToArticleDetails taking one String argument.
 */
class ArticleNavigationReference(
    boundReceiver: Any?
) : FunctionReferenceImpl(
    1,
    boundReceiver,
    SearchArticlesViewModel::class.java,
    "navigateToArticleDetails",
    "navigateToArticleDetails(Ljava/lang/String;)V",
    0
), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // A non-String argument throws ClassCastException here.
        val articleId = p1 as String
        (receiver as SearchArticlesViewModel).navigateToArticleDetails(articleId)
        return Unit
    }
}
