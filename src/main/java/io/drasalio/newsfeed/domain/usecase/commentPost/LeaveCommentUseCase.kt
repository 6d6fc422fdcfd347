/*
 * Contract for posting comment text on a post; a success carries a String.
 */
package io.drasalio.newsfeed.domain.usecase.commentPost

import io.drasalio.shared.common.model.Result

interface LeaveCommentUseCase {
    suspend fun leaveComment(postId: String, commentText: String) : Result<String>
}
