/*
 * Use-case contract that takes a post id plus an offset and a count and returns one page of that
 * post's likes through UseCaseResult.
 */
package io.drasalio.newsfeed.domain.usecase.likesList

import io.drasalio.newsfeed.domain.model.Like
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetLikesListUseCase : UseCaseResult<GetLikesListUseCase.Params, PagingWrapper<Like>> {
    data class Params(
        val postId: String,
        val offset: Int,
        val count: Int
    )
}
