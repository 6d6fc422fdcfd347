package io.drasalio.app.mvvm.newsfeed.jsonmodels

/** A user who takes part in an event. */
data class EventParticipant(
	val id: String? = null,
	val name: String? = null,
	val image: String? = null
)
