package io.drasalio.newsfeed.domain.usecase.likesList.paging

import io.drasalio.core.presentation.paging.BasePagingSourceOffset
import io.drasalio.newsfeed.domain.model.Like

/**
 * Paging Source for the list of the likes.
 */
class LikesPagingSource(likesPagingProvider: LikesPagingProvider) : BasePagingSourceOffset<Like>(
        provider = likesPagingProvider
)
