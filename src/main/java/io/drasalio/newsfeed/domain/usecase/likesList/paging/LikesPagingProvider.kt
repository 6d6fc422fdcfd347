/*
 * Supplies pages of likes for one post to the shared paging machinery, with the post id fixed at
 * construction so every page request targets the same post.
 */
package io.drasalio.newsfeed.domain.usecase.likesList.paging

import io.drasalio.core.presentation.paging.BasePagingProvider
import io.drasalio.core.presentation.paging.PagingParams
import io.drasalio.newsfeed.domain.model.Like
import io.drasalio.newsfeed.domain.usecase.likesList.GetLikesListUseCase
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

/**
 * Paging Provider for the list of Likes
 */
class LikesPagingProvider(private val postId: String,
                          private val getLikesUseCase: GetLikesListUseCase) : BasePagingProvider<Like> {

    /**
     * The offset and count pass straight through, and the use case's result, errors included, is
     * returned without mapping.
     */
    override suspend fun fetchData(paging: PagingParams): Result<PagingWrapper<Like>> =
            getLikesUseCase.invoke(GetLikesListUseCase.Params(postId, paging.offset, paging.count))

}
