/*
 * Wraps ArticleSearchViewModel.navigateToArticleDetails as a one-argument function object bound to
 * owner, usable wherever a (Any?) -> Any? is expected.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [ArticleSearchViewModel.navigateToArticleDetails].
 */
class NavigateToArticleDetailsFunction(owner: Any?) :
    FunctionReferenceImpl(
        1,
        owner,
        ArticleSearchViewModel::class.java,
        "navigateToArticleDetails",
        "navigateToArticleDetails(Ljava/lang/String;)V",
        0
    ),
    (Any?) -> Any? {
    /**
     * Casts both the receiver and the argument, so a wrong owner or a non-String argument throws
     * ClassCastException.
     */
    override fun invoke(forward: Any?) {
        (receiver as ArticleSearchViewModel).navigateToArticleDetails(forward as String)
    }
}
