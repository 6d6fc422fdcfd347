/*
 * Maps the lease JSON, whose start_date is decoded as an ISO-8601 instant, to the domain
 * LeaseInformation.
 */
package io.drasalio.shared.feature.util.data.model

import io.drasalio.shared.feature.util.domain.model.LeaseInformation
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeaseInformationDto(
    @SerialName("start_date") val startDate: Instant,
)

fun LeaseInformationDto.toDomain() = LeaseInformation(startDate = startDate)
