/*
 * Contract for liking or unliking a post, with the outcome returned as a Result.
 */
package io.drasalio.newsfeed.domain.usecase.likePost

import io.drasalio.shared.common.model.Result

interface LikePostUseCase {
    suspend fun likePost(
        postId: String,
        like: Boolean
    ): Result<Unit>
}
