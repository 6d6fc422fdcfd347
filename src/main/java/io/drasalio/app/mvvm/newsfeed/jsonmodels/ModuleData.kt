package io.drasalio.app.mvvm.newsfeed.jsonmodels

import com.google.gson.annotations.SerializedName
import io.drasalio.app.model.model.order.Price
import java.util.Date

/** The state of a module: counters and flags of likes, polls and events, and the author. */
data class ModuleData(
	var counter: Int? = null,
	var liked: Boolean? = null,
	var joined: Boolean? = null,
	@SerializedName("vote_answer_id") var voteAnswerId: String? = null,
	@SerializedName("is_public") val isPublic: Boolean? = null,
	@SerializedName("end_date") val endDate: Date? = null,
	@SerializedName("total_votes") var totalVotes: Int? = null,
	val answers: List<Answer>? = null,
	val event: Event? = null,
	val invoice: Invoice? = null,
	val author: Author? = null
)

/** What the user paid for an event. */
data class Invoice(
	val price: Price? = null,
	val number: String? = null,
	@SerializedName("tickets_count") val ticketsCount: Int? = null
)
