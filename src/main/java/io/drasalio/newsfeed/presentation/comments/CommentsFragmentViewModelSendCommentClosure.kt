/*
 * Sends a new comment inside a coroutine: it rejects blank text, enters a loading state, posts
 * through the create-comments use case, then updates state from the result. On success it builds a
 * local item stamped with the current time and the current user's details, adds it through
 * refreshComments and emits OnCommentedSuccess. On error it shows the error's message. Both
 * branches call resolvePermissions and clear isLoading.
 */
package io.drasalio.newsfeed.presentation.comments

import io.drasalio.android.newsfeed.R
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.presentation.comments.CommentViewItem
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result

import java.time.LocalDateTime

import kotlinx.coroutines.CoroutineScope

/**
 * Processes new comment sending action
 */
internal class CommentsFragmentViewModelSendCommentClosure(
  private val comment: String,
  private val viewModel: CommentsFragmentViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Text made only of spaces stops here with an error, and the typed text is kept.
    if (comment.isBlank()) {
      viewModel.updateState {
        copy(error = viewModel.resources.getString(R.string.error_comment_text_empty))
      }
      return
    }
    viewModel.updateState {
      copy(isLoading = true, canSendComment = false, commentText = String.EMPTY)
    }
    // Without a postId the method returns here with isLoading left true.
    val postId = viewModel.state.postId ?: return
    val result = viewModel.createCommentsUseCase.leaveComment(postId, comment)

    when (result) {
      is Result.Success -> {
        viewModel.resolvePermissions()
        viewModel.updateState {
          copy(isLoading = false)
        }
        val time = LocalDateTime.now()
        val getPersonResult = viewModel.getPersonUseCase.getCurrentUser()
        val user = getPersonResult.getOrNull()
        // The id is the one returned by leaveComment; without a current user the name and id come
        // from settings, and authorId ends as an empty string if those are null too.
        val newItem = CommentViewItem(
          id = result.data,
          date = time,
          text = comment,
          authorName = user?.run { "$firstName $lastName" }
            ?: "${viewModel.settingsRepository.firstName} ${viewModel.settingsRepository.lastName}",
          authorId = user?.id ?: viewModel.settingsRepository.userId ?: "",
          authorAvatarUrl = user?.avatarUrl,
        )
        viewModel.refreshComments(newItem)
        viewModel.vmEventChannel.send(CommentsFragmentViewModel.CommentsListEvents.OnCommentedSuccess(id = postId))
      }
      is Result.Error -> {
        viewModel.updateState {
          copy(error = result.error.getMessage())
        }
        viewModel.resolvePermissions()
        viewModel.updateState {
          copy(isLoading = false)
        }
      }
    }
  }
}
