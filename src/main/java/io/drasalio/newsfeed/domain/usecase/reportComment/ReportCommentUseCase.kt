/*
 * Declares reporting a comment by category and post id, returning Result.
 */
package io.drasalio.newsfeed.domain.usecase.reportComment

import io.drasalio.shared.common.model.Result

interface ReportCommentUseCase {
    suspend fun reportComment(category: String, postId: String): Result<Unit>
}
