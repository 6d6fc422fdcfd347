/*
 * Holds one event's display data and derives a date-range label and whether the event can still be
 * joined.
 */
package io.drasalio.newsfeed.presentation.post

import io.drasalio.core.extensions.toFormattedDate
import io.drasalio.core.presentation.model.participant.ParticipantViewItem
import io.drasalio.shared.common.infrastructure.model.AddressDto
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

data class PostEvent(
    val id: String,
    val place: String?,
    val price: String,
    val address: AddressDto?,
    val isUserParticipant: Boolean,
    val canJoinEvents: Boolean,
    val participants: List<ParticipantViewItem>,
    val capacity: Int?,
    val startDate: Instant,
    val endDate: Instant
) {

    /**
     * Evaluated once, when the object is built, by joining both formatted dates with a dash.
     */
    val dateString = ("${startDate.toFormattedDate()} - ${endDate.toFormattedDate()}")

    /**
     * Re-evaluated on every read against the current clock, so it turns false once the start time
     * passes.
     */
    val canJoin: Boolean
        get() = startDate > Clock.System.now()
}
