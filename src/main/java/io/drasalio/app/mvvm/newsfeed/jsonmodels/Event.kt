package io.drasalio.app.mvvm.newsfeed.jsonmodels

import com.google.gson.annotations.SerializedName
import io.drasalio.app.model.model.order.Price
import java.util.Date

/** The event of an item: what it is, when it recurs, what it costs and who takes part. */
data class Event(
	@SerializedName("occurrence_rule") val occurrenceRule: OccurrenceRule? = null,
	val participants: List<EventParticipant>? = null,
	val id: String? = null,
	@SerializedName("item_id") val itemId: String? = null,
	val name: String? = null,
	val description: String? = null,
	val price: Price? = null
)

data class OccurrenceRule(
	@SerializedName("recurrence_pattern") val recurrencePattern: String? = null,
	val start: Date? = null,
	val end: Date? = null,
	val duration: Long? = null
)
