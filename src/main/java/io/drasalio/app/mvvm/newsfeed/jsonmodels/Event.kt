package io.drasalio.app.mvvm.newsfeed.jsonmodels

import com.google.gson.annotations.SerializedName
import java.util.Date

/** The event of an item: when it recurs and who takes part. */
data class Event(
	@SerializedName("occurrence_rule") val occurrenceRule: OccurrenceRule? = null,
	val participants: List<EventParticipant>? = null
)

data class OccurrenceRule(
	@SerializedName("recurrence_pattern") val recurrencePattern: String? = null,
	val end: Date? = null
)
