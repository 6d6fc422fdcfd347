/*
 * Serializable time span whose start and end are read and written as ISO-8601 strings by the
 * kotlinx-datetime serializer.
 */
package io.drasalio.shared.feature.myspace.domain.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class EventInterval(
    @Serializable(with = InstantIso8601Serializer::class)
    val start: Instant,
    @Serializable(with = InstantIso8601Serializer::class)
    val end: Instant
)
