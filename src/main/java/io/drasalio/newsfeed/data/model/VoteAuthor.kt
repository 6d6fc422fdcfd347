/*
 * Gson model for the person who cast a vote: id, first name, last name and avatar URL, all
 * declared non-null.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class VoteAuthor(@SerializedName("id") val id: String,
                      @SerializedName("first_name") val firstName: String,
                      @SerializedName("last_name") val lastName: String,
                      @SerializedName("avatar_url") val avatarUrl: String)
