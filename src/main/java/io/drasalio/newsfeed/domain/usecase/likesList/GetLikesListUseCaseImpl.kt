/*
 * Fetches a page of likes for a post by passing its Params straight to
 * LikesRepository.getLikesList.
 */
package io.drasalio.newsfeed.domain.usecase.likesList

import io.drasalio.newsfeed.data.LikesRepository
import io.drasalio.newsfeed.domain.model.Like
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

class GetLikesListUseCaseImpl(
    private val likesRepository: LikesRepository
) : GetLikesListUseCase {

    /**
     * The repository's Result, errors included, is returned unchanged, and the arguments go in the
     * order postId, offset, count.
     */
    override suspend fun invoke(
        params: GetLikesListUseCase.Params
    ): Result<PagingWrapper<Like>> =
        likesRepository.getLikesList(params.postId, params.offset, params.count)
}
