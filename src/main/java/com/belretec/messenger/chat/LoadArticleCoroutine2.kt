/*
 * Loads one article through the view model's repository and publishes progress, the loaded article
 * or the failure as states in uiItemsState, recording a view only after success.
 */
package com.belretec.messenger.chat

import kotlin.coroutines.cancellation.CancellationException

class LoadArticleCoroutine2(private val viewModel: ArticleDetailsViewModel, private val articleId: String) {

    suspend fun run() {
            try {
                viewModel.uiItemsState.emit(Enabled.INSTANCE)
                // A null result is thrown and caught below, ending as ReasonError.
                val loadedArticle = viewModel.repository.loadArticle(articleId)
                    ?: throw IllegalArgumentException("Article with id $articleId not found!")
                viewModel.uiItemsState.emit(Success2(loadedArticle))
                viewModel.trackArticleViewed(loadedArticle as KbArticleEntity)
            } catch (ex: CancellationException) {
                // Rethrown so cancellation stops the coroutine instead of emitting an error state.
                throw ex
            } catch (ex: Exception) {
                Logger.log(2, "Failed to get article for id $articleId", null, ex)
                viewModel.uiItemsState.emit(ReasonError(ex.toString()))
            }
        }
}
