package io.drasalio.app.mvvm.newsfeed.jsonmodels

import com.google.gson.annotations.SerializedName

/** Who wrote an item: a user or a service provider. */
data class Author(
	val id: String = "",
	val name: String? = null,
	val image: String? = null,
	@SerializedName("has_badge") val hasBadge: Boolean? = null,
	@SerializedName("type") val authorType: AuthorType? = null
)
