package io.drasalio.shared.feature.util.domain.model

import kotlinx.datetime.Instant

/**
 * The tenant's lease; [startDate] is the day of the move.
 */
data class LeaseInformation(
    val startDate: Instant,
)
