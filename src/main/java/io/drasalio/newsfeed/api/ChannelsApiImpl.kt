/*
 * Implements ChannelsApi over a Ktor HttpClient, where each method builds one request against a
 * fixed relative path, attaches authorization through spaceAuth with the injected TokenProvider,
 * reads the response body as the expected DTO type and wraps it with toSuccess inside
 * runCatchingNetwork. The two list calls are GET requests carrying filter and offsetAndCount
 * parameters. The three commands are POST requests whose body is a payload object. The only state
 * is the injected client and provider.
 */
package io.drasalio.newsfeed.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.newsfeed.api.model.ChannelDto
import io.drasalio.newsfeed.api.model.ChannelIdDto
import io.drasalio.newsfeed.api.model.SetNewsfeedChannelPushNotificationsPayload
import io.drasalio.newsfeed.api.model.SubscriptionRequestPayload
import io.drasalio.shared.common.extension.SpaceFilter
import io.drasalio.shared.common.extension.filters
import io.drasalio.shared.common.extension.offsetAndCount
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result

internal class ChannelsApiImpl(
    private val client: HttpClient,
    private val provider: TokenProvider
) : ChannelsApi {

    override suspend fun getAllMyChannels(
        offset: Int,
        count: Int,
        targetId: String?,
        channelId: String?,
        title: String?
    ): Result<PagingDtoWrapper<ChannelDto>> {
        return runCatchingNetwork {
            client.get {
                url("/api/v1/newsfeed/channels/list/all")
                spaceAuth(provider)
                // The two id filters use EQUAL matching and title uses CONTAINS, so title acts as
                // a substring search while ids must match exactly.
                filters("target_id", SpaceFilter.EQUAL, targetId)
                filters("channel_id", SpaceFilter.EQUAL, channelId)
                filters("title", SpaceFilter.CONTAINS, title)
                offsetAndCount(offset, count)
                // Requests ordering by is_mandatory, written with a leading minus, and then by
                // channel_id as a second key.
                parameter("sort", "-is_mandatory,channel_id")
            }.body<PagingDtoWrapper<ChannelDto>>().toSuccess()
        }
    }

    override suspend fun getSubscribedChannels(
        offset: Int,
        count: Int,
        spaceId: String?
    ): Result<PagingDtoWrapper<ChannelIdDto>> {
        return runCatchingNetwork {
            client.get {
                url("/api/v1/newsfeed/channel-subscriptions/list/all")
                spaceAuth(provider)
                // Only a space_id filter is offered here, and the items come back as ChannelIdDto
                // rather than full ChannelDto records.
                filters("space_id", SpaceFilter.EQUAL, spaceId)
                offsetAndCount(offset, count)
            }.body<PagingDtoWrapper<ChannelIdDto>>().toSuccess()
        }
    }

    override suspend fun subscribeChannel(channelId: String): Result<CommandResponseDto> {
        return runCatchingNetwork {
            client.post {
                url("/api/v1/newsfeed/channel-subscriptions/commands/add")
                spaceAuth(provider)
                setBody(SubscriptionRequestPayload(channelId))
            }.body<CommandResponseDto>().toSuccess()
        }
    }

    override suspend fun unsubscribeChannel(channelId: String): Result<CommandResponseDto> {
        return runCatchingNetwork {
            client.post {
                // Uses the same body as subscribeChannel, so the add and remove commands differ
                // only in their path.
                url("/api/v1/newsfeed/channel-subscriptions/commands/remove")
                spaceAuth(provider)
                setBody(SubscriptionRequestPayload(channelId))
            }.body<CommandResponseDto>().toSuccess()
        }
    }

    override suspend fun updateNotifications(channelId: String, isTurnedOn: Boolean): Result<CommandResponseDto> {
        return runCatchingNetwork {
            client.post {
                url("/api/v1/newsfeed/user-channel-notifications/commands/set")
                spaceAuth(provider)
                // The payload carries both the channel id and the wanted on/off state, so this one
                // endpoint serves both enabling and disabling.
                setBody(SetNewsfeedChannelPushNotificationsPayload(channelId, isTurnedOn))
            }.body<CommandResponseDto>().toSuccess()
        }
    }
}
