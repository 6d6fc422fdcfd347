package io.drasalio.newsfeed.domain.model

import io.drasalio.newsfeed.api.model.EventDto
import io.drasalio.shared.common.data.model.toDomain
import io.drasalio.shared.common.domain.model.getTranslatedString
import kotlinx.datetime.Instant

/** Whether taking part in an event costs something. */
enum class EventTag { FREE, PAID }

/** An event post of the space, as the event list and the calendar show it. */
data class Event(
    val postId: String,
    val eventId: String,
    val title: String,
    val startAt: Instant,
    val endAt: Instant?,
    val tag: EventTag?,
    val isParticipating: Boolean,
    val isCapacityFull: Boolean,
)

/** The event as the list shows it; [isCurrentUserAccepted] tells whether the user takes part. */
fun EventDto.toDomain(isCurrentUserAccepted: Boolean): Event = Event(
    postId = id,
    eventId = eventId,
    title = generalPostDataEntry.postDataEntry.title.toDomain().translations.getTranslatedString(),
    startAt = startAt,
    endAt = endAt,
    tag = if (price == null || price == 0.0) EventTag.FREE else EventTag.PAID,
    isParticipating = isCurrentUserAccepted,
    isCapacityFull = capacity != null && attendees.hits >= capacity,
)
