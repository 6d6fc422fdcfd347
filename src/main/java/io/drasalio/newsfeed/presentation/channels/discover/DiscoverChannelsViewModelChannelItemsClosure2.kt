/*
 * Narrows a paged channel stream to all, subscribed or unsubscribed channels according to the
 * chosen following mode.
 */
package io.drasalio.newsfeed.presentation.channels.discover

import androidx.paging.PagingData
import androidx.paging.filter

import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.newsfeed.domain.model.ChannelFollowingMode

/**
 * @return a filtered paging data of [Channel] based on the selected mode
 */
internal class DiscoverChannelsViewModelChannelItemsClosure2 :
    suspend (PagingData<Channel>, ChannelFollowingMode) -> PagingData<Channel> {

    override suspend fun invoke(data: PagingData<Channel>, mode: ChannelFollowingMode): PagingData<Channel> {
        return when (mode) {
            // ALL hands back the same PagingData unchanged, with no filter step.
            ChannelFollowingMode.ALL -> data
            // The filter runs on each page as the PagingData is collected; a null isSubscribed
            // matches neither this filter nor the NOT_FOLLOWING one.
            ChannelFollowingMode.FOLLOWING -> data.filter { entry -> entry.isSubscribed == true }
            ChannelFollowingMode.NOT_FOLLOWING -> data.filter { entry -> entry.isSubscribed == false }
        }
    }
}
