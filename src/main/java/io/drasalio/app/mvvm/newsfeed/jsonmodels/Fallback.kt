package io.drasalio.app.mvvm.newsfeed.jsonmodels

import com.google.gson.annotations.SerializedName

/** The layout of an item for an app that lacks a component of its primary layout. */
data class Fallback(
	@SerializedName("template_id") val templateId: String? = null,
	@SerializedName("etag") val eTag: String? = null,
	val components: List<Component>? = null
)
