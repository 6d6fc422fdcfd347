/*
 * Wraps the view model's article navigation as a one-argument function that passes the article id
 * straight through.
 */
package com.belretec.messenger.chat

class NavigateToArticleDetailsReference(private val receiver: ArticleSearchViewModel) : Function1<String, Unit> {
    override fun invoke(articleId: String) {
        receiver.navigateToArticleDetails(articleId)
    }
}
