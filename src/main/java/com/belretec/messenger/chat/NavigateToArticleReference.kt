/*
 * Callback that opens the article details screen for the given article id.
 */
package com.belretec.messenger.chat

class NavigateToArticleReference constructor(
    private val receiver: ArticleViewModel
) : Function1<String, Unit> {
    override fun invoke(articleId: String) {
        val navigator = receiver.navigationRouter
        val destination = ArticleDetails(articleId)
        // Without an attached handler the destination is queued
        val handler = navigator.navController
        // The navController is read once into a local, so the check and the navigate call use the
        // same instance.
        if (handler != null) {
            handler.navigate(destination)
        } else {
            navigator.pendingDestinations.add(destination)
        }
    }
}
