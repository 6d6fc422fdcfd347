/*
 * Fetches pages of Channel items for ChannelPagingDataSource. Each call passes
 * GetMyChannelsUseCase the request's offset and count plus the query string fixed at construction.
 * Its Result is returned as is.
 */
package io.drasalio.newsfeed.domain.paging

import io.drasalio.core.presentation.paging.BasePagingProvider
import io.drasalio.core.presentation.paging.PagingParams
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.newsfeed.domain.usecase.channels.GetMyChannelsUseCase
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

class ChannelPagingDataProvider(
    private val query: String,
    private val getChannels: GetMyChannelsUseCase
) : BasePagingProvider<Channel> {
    override suspend fun fetchData(paging: PagingParams): Result<PagingWrapper<Channel>> {
        return getChannels.invoke(GetMyChannelsUseCase.Params(paging.offset, paging.count, query))
    }
}
