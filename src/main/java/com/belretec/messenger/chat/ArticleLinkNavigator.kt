/*
 * Asks the view model's navigation router to open ArticleDetails for the given article id.
 */
package com.belretec.messenger.chat

internal fun ArticleSuggestionViewModel.navigateToArticleDetails(articleId: String) {
    navigationRouter.navigate(ArticleDetails(articleId))
}
