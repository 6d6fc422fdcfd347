package io.drasalio.newsfeed.api.model

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An event post of the space's posts list (type EVENT), with its event's times, price and attendees. */
@Serializable
data class EventDto(
    val id: String,
    @SerialName("event_id") val eventId: String,
    @SerialName("general_post_data_entry") val generalPostDataEntry: GeneralPostDataEntryDto,
    @SerialName("start_at") val startAt: Instant,
    @SerialName("end_at") val endAt: Instant? = null,
    val price: Double? = null,
    val capacity: Int? = null,
    val attendees: AttendeesDto,
)
