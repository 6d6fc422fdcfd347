package io.drasalio.app.mvvm.newsfeed.jsonmodels

import com.google.gson.annotations.SerializedName

/** The categories of the news feed. */
data class NewsfeedCategory(
	@SerializedName("filter_tags") val filterTags: List<FilterTag>? = null
)
