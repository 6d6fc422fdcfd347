/*
 * Serializable request body carrying one channel id under the JSON key channel_id.
 */
package io.drasalio.newsfeed.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionRequestPayload(
  @SerialName("channel_id")
  val channelId: String
)
