package io.drasalio.app.mvvm.newsfeed.jsonmodels

import com.google.gson.annotations.SerializedName

/** One answer of a poll and its votes. */
data class Answer(
	val id: String? = null,
	val answer: String? = null,
	@SerializedName("votes_count") var votesCount: Int? = null
)
