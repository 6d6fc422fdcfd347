/*
 * Declares the contract for creating a channel post, optionally pinning it, and returning the new
 * post's id as a Result.
 */
package io.drasalio.newsfeed.domain.usecase.createPost

import io.drasalio.newsfeed.data.model.CreatePostInChannelRequest
import io.drasalio.newsfeed.data.model.PinPostRequest
import io.drasalio.shared.common.model.Result

interface CreatePostUseCase {
    suspend fun createPost(
        request: CreatePostInChannelRequest,
        pinPostRequest: PinPostRequest?
    ): Result<String>
}
