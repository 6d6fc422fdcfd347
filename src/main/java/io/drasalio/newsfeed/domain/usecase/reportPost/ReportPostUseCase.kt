/*
 * Declares reporting a post by id with a reason, returning Result.
 */
package io.drasalio.newsfeed.domain.usecase.reportPost

import io.drasalio.shared.common.model.Result

interface ReportPostUseCase {
    suspend fun reportPost(postId: String, reason: String): Result<Unit>
}
