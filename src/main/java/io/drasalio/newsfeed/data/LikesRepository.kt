package io.drasalio.newsfeed.data

import io.drasalio.newsfeed.domain.model.Like
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

/**
 * Repository interface for Likes operations.
 *
 * This interface provides methods to retrieve likes list for posts in the newsfeed feature.
 *
 * @see io.drasalio.newsfeed.api.LikesApi
 */
interface LikesRepository {

    /**
     * Retrieves likes for a post with pagination support.
     *
     * @param postId The unique identifier of the post.
     * @param offset Number of likes to skip (for pagination).
     * @param count Maximum number of likes to return.
     * @return Result containing a PagingWrapper with the likes list or an error.
     */
    suspend fun getLikesList(
        postId: String,
        offset: Int,
        count: Int,
    ): Result<PagingWrapper<Like>>
}
