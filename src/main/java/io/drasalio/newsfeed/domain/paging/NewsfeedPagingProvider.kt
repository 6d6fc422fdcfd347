/*
 * Fetches pages of newsfeed post view items for NewsfeedPagingSource by calling
 * GetNewsfeedListUseCase with each request's offset and count. The channel id and post type are
 * fixed per provider and may be null. Both are passed through unchanged, so changing either needs
 * a new provider.
 */
package io.drasalio.newsfeed.domain.paging

import io.drasalio.core.presentation.paging.BasePagingProvider
import io.drasalio.core.presentation.paging.PagingParams
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.domain.usecase.GetNewsfeedListUseCase
import io.drasalio.newsfeed.presentation.model.NewsfeedPostViewItem
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

class NewsfeedPagingProvider(
    private val channelId: String?,
    private val type: PostType?,
    private val newsFeed: GetNewsfeedListUseCase
    ) : BasePagingProvider<NewsfeedPostViewItem> {
    override suspend fun fetchData(paging: PagingParams): Result<PagingWrapper<NewsfeedPostViewItem>> {
        return newsFeed.invoke(GetNewsfeedListUseCase.Params(paging.offset, paging.count, channelId, type))
    }
}
