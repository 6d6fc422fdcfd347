package io.drasalio.app.mvvm.newsfeed.jsonmodels

/** A category that the news feed can be filtered by. */
data class FilterTag(
	val id: String? = null,
	val name: String? = null
)
