/*
 * Contract for removing one comment from a post, reporting success or failure as a Result.
 */
package io.drasalio.newsfeed.domain.usecase.commentPost

import io.drasalio.shared.common.model.Result

interface DeleteCommentUseCase {
    suspend fun deleteComment(commentId: String, postId: String): Result<Unit>
}
