/*
 * Declares the contract for deleting a post by its id.
 */
package io.drasalio.newsfeed.domain.usecase.deletePost

import io.drasalio.shared.common.model.Result

interface DeletePostUseCase {
    suspend fun deletePost(postId: String): Result<Unit>
}
