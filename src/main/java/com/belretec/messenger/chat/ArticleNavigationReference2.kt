/*
 * Wraps the view model's article-details navigation as a function value that takes an article id.
 */
package com.belretec.messenger.chat

class ArticleNavigationReference2(private val viewModel: ConversationViewModel2) :
    Function1<String, Unit> {
    override fun invoke(articleId: String) {
        viewModel.navigateToArticleDetails(articleId)
    }
}
