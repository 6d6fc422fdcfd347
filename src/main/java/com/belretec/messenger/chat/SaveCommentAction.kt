package com.belretec.messenger.chat

class SaveCommentAction(
  private val viewModel: ArticleDetailsViewModel,
  private val comment: KbArticleEntity,
  private val commentBody: String
) {

  suspend fun run() {
    try {
      viewModel._loadingState.emit(LoadingState.Enabled)
      viewModel.repository.commentOnArticle(comment.id, commentBody)
      // Success is emitted only after commentOnArticle returns, and it carries the body that was
      // sent.
      viewModel._loadingState.emit(LoadingState.Success(commentBody))
    } catch (e: Exception) {
      Logger.log(2, "Failed to send article comment for id ${comment.id}", null, e)
      viewModel._loadingState.emit(LoadingState.Error(e.toString()))
    }
  }
}
