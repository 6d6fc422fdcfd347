/*
 * Contract for loading a post's comments, bounded by a count, as view items.
 */
package io.drasalio.newsfeed.domain.usecase.commentPost

import io.drasalio.core.presentation.comments.CommentViewItem
import io.drasalio.shared.common.model.Result

interface GetPostCommentsUseCase {
    suspend fun getCommentsList(postId: String, count: Int): Result<List<CommentViewItem>>
}
