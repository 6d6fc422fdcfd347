/*
 * Gson maps each string in a module's permissions list to a constant through @SerializedName.
 * Where a string holds a colon, the constant name uses a double underscore instead.
 */
package io.drasalio.app.mvvm.newsfeed.jsonmodels

import com.google.gson.annotations.SerializedName

/** What a user may do with an item's modules. */
enum class UserPermissions {
	@SerializedName("likes:like") LIKES__LIKE,
	@SerializedName("comments:list") COMMENTS__LIST,
	@SerializedName("comments:add") COMMENTS__ADD,
	@SerializedName("author:detail") AUTHOR__DETAIL,
	@SerializedName("poll_join") POLL_JOIN,
	@SerializedName("event_join") EVENT_JOIN,
	@SerializedName("action_edit") ACTION_EDIT,
	@SerializedName("action_delete") ACTION_DELETE
}
