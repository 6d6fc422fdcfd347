/*
 * Rates an article and reports progress through the view model's bulletinState. It emits Enabled
 * before the request and Success2 after the request returns. Any exception is logged and emitted
 * as ReasonError.
 */
package com.belretec.messenger.chat

class SendReactionAction(
  private val viewModel: ArticleDetailsViewModel,
  private val article: KbArticleEntity,
  private val polarity: Polarity
) {
  suspend fun run() {
    try {
      viewModel.bulletinState.emit(Enabled.INSTANCE)
      viewModel.repository.rateArticle(article.id, polarity)
      // Reached only if rateArticle returned without throwing.
      viewModel.bulletinState.emit(Success2(viewModel.resolveFirstItem(polarity)))
    } catch (e: Exception) {
      Logger3.error("Failed to send article feedback for id ${article.id}", withException = e)
      viewModel.bulletinState.emit(ReasonError(e.toString()))
    }
  }
}
