/*
 * Binds BasePagingSourceOffset to Channel items, which a ChannelPagingDataProvider supplies.
 */
package io.drasalio.newsfeed.domain.paging

import io.drasalio.core.presentation.paging.BasePagingSourceOffset
import io.drasalio.newsfeed.data.model.Channel

class ChannelPagingDataSource(provider: ChannelPagingDataProvider) : BasePagingSourceOffset<Channel>(provider)
