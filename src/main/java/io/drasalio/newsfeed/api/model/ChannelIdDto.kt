package io.drasalio.newsfeed.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One channel subscription of the user: the subscribed channel's id. */
@Serializable
data class ChannelIdDto(
    @SerialName("channel_id") val channelId: String
)

fun ChannelIdDto.toDomain(): String = channelId
