package io.drasalio.newsfeed.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Newsfeed channel push notifications modification request payload
 * */
@Serializable
data class SetNewsfeedChannelPushNotificationsPayload(
  @SerialName("channel_id")
  val channelId: String,
  @SerialName("is_turned_on")
  val isTurnedOn: Boolean
)
