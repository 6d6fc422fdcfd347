/*
 * Posts a comment on an article through the repository, reporting on loadingState: Enabled before
 * the call, Success2 with the body after it, or ReasonError with the exception text on failure.
 */
package com.belretec.messenger.chat

import kotlin.coroutines.cancellation.CancellationException

class SaveCommentAction(
  private val viewModel: ArticleDetailsViewModel,
  private val comment: KbArticleEntity,
  private val commentBody: String
) {

  suspend fun run() {
    try {
      viewModel.loadingState.emit(Enabled.INSTANCE)
      viewModel.repository.commentOnArticle(comment.id, commentBody)
      viewModel.loadingState.emit(Success2(commentBody))
    } catch (e: CancellationException) {
      // Cancellation is rethrown, not reported as a failure.
      throw e
    } catch (e: Exception) {
      Logger.log(2, "Failed to send article comment for id ${comment.id}", null, e)
      viewModel.loadingState.emit(ReasonError(e.toString()))
    }
  }
}
