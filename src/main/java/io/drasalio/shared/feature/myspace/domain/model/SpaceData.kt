/*
 * Holds one space record decoded with kotlinx.serialization, mapping snake_case JSON keys to
 * properties and parsing the creation time from an ISO-8601 string into an Instant.
 */
package io.drasalio.shared.feature.myspace.domain.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present; created and timeZone are non-null, so
 * decoding fails if either is null.
 */
@Serializable
data class SpaceData(
    @SerialName("portfolio_id")
    val portfolioId: String?,
    @SerialName("community_manager_id")
    val communityManagerId: String?,
    @SerialName("business_development_manager_id")
    val businessDevelopmentManagerId: String?,
    @SerialName("created_at")
    @Serializable(with = InstantIso8601Serializer::class)
    val created: Instant,
    @SerialName("custom_branding")
    val customBranding: CustomBranding?,
    @SerialName("time_zone")
    val timeZone: String,
)
