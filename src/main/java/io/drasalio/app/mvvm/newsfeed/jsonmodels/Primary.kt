package io.drasalio.app.mvvm.newsfeed.jsonmodels

import com.google.gson.annotations.SerializedName

/** The primary layout of an item: the components it needs (prerequisities) and the ones it shows. */
data class Primary(
	val prerequisities: List<String>? = null,
	@SerializedName("template_id") val templateId: String? = null,
	@SerializedName("etag") val eTag: String? = null,
	val components: List<Component>? = null
)
