package io.drasalio.app.mvvm.newsfeed.jsonmodels

import com.google.gson.annotations.SerializedName

/** One news feed item with what the user did with it. */
data class NewsfeedItem(
	val item: Item? = null,
	@SerializedName("user_item") val userItem: UserItem? = null
)
