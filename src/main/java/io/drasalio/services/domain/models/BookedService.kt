/*
 * Immutable record of one booking; start and end stay null when the booking has no interval.
 */
package io.drasalio.services.domain.models

import kotlinx.datetime.Instant

data class BookedService(
    val itemId: String,
    val title: String,
    val imageUrl: String?,
    val start: Instant?,
    val end: Instant?,
)
