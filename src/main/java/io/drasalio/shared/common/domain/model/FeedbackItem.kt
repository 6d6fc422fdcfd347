/*
 * Holds one feedback event record decoded from JSON whose snake_case keys map onto camelCase
 * properties.
 */
package io.drasalio.shared.common.domain.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The created_at string is parsed as ISO-8601 into an Instant; all fields are non-null and have no
 * defaults, so a missing or null key fails decoding.
 */
@Serializable
data class FeedbackItem(
    val id: String,
    @SerialName("request_id")
    val requestId: String,
    @SerialName("event_name")
    val eventName: String,
    @SerialName("event_status")
    val eventStatus: String,
    @Serializable(with = InstantIso8601Serializer::class)
    @SerialName("created_at")
    val createAt: Instant,
    @SerialName("error_message")
    val errorMessage: String
)
