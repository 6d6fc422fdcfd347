/*
 * Holds the comments screen's UI state as one immutable value; the two permission flags are
 * recomputed on every read from the selected comment's item state.
 */
package io.drasalio.newsfeed.presentation.comments

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.core.presentation.comments.CommentItemIntentViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class CommentsState(
  val isLoading: Boolean = false,
  val error: String? = null,
  val selectedCommentId: String? = null,
  val canSendComment: Boolean = false,
  val comments: ImmutableList<CommentItemIntentViewModel> = persistentListOf(),
  val commentText: String = "",
  val postId: String? = null
) : VMState {
  /**
   * False when no id is selected, no comment matches, or that comment's state is null; if ids
   * repeat, the first match decides.
   */
  val canReportSelectedComment: Boolean
    get() = comments.firstOrNull { it.comment.id == selectedCommentId }?.state?.canReport ?: false

  val canDeleteSelectedComment: Boolean
    get() = comments.firstOrNull { it.comment.id == selectedCommentId }?.state?.canDelete ?: false
}
