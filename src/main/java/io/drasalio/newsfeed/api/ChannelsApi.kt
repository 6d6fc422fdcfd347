/*
 * Declares the suspending channel operations of the newsfeed: a paged channel listing with
 * optional filters, a paged listing of subscriptions, subscribe and unsubscribe, and a per-channel
 * notification switch, each returning a Result.
 */
package io.drasalio.newsfeed.api

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.newsfeed.api.model.ChannelDto
import io.drasalio.newsfeed.api.model.ChannelIdDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result

interface ChannelsApi {
    /**
     * The three filter parameters default to null, so callers may pass only offset and count.
     */
    suspend fun getAllMyChannels(
        offset: Int,
        count: Int,
        targetId: String? = null,
        channelId: String? = null,
        title: String? = null
    ): Result<PagingDtoWrapper<ChannelDto>>

    suspend fun getSubscribedChannels(
        offset: Int,
        count: Int,
        spaceId: String? = null
    ): Result<PagingDtoWrapper<ChannelIdDto>>

    suspend fun subscribeChannel(channelId: String): Result<CommandResponseDto>

    suspend fun unsubscribeChannel(channelId: String): Result<CommandResponseDto>

    suspend fun updateNotifications(channelId: String, isTurnedOn: Boolean): Result<CommandResponseDto>
}
