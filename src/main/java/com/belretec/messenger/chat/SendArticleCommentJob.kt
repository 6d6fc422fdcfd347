/*
 * Posts one article comment through the view model's repository, emitting a state to errorState
 * before the request and a success or failure state after it.
 */
package com.belretec.messenger.chat

import kotlin.coroutines.cancellation.CancellationException

class SendArticleCommentJob(
  private val viewModel: HomeViewModel,
  private val comment: ArticleCommentInput,
  private val articleId: String
) {
  suspend fun run() {
    try {
      viewModel.errorState.emit(OpenTicket.INSTANCE)
      // The email is null when no user identification exists, and the request is still sent with
      // it.
      viewModel.authRepository.userIdentification?.email.also { email ->
        viewModel.repository.postArticleComment(
          ArticleCommentRequest(
            articleId = comment.id,
            title = comment.title,
            text = articleId,
            email = email
          )
        )
      }
      viewModel.errorState.emit(SuccessResult(articleId))
    } catch (ex: CancellationException) {
      // Rethrown so that coroutine cancellation is not logged or emitted as a failed send.
      throw ex
    } catch (ex: Exception) {
      Logger.log(
        2,
        "Failed to send article comment for id ${comment.id}",
        null,
        ex
      )
      viewModel.errorState.emit(ErrorState3(ex.toString()))
    }
  }
}
