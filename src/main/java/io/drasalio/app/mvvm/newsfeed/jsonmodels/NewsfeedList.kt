package io.drasalio.app.mvvm.newsfeed.jsonmodels

import com.google.gson.annotations.SerializedName

/** A page of the news feed: its items and, for each, what the user did with it. */
data class NewsfeedList(
	val items: List<Item?>? = null,
	@SerializedName("user_items") val userItems: List<UserItem>? = null
)
