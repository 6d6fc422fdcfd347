/*
 * Gson model for one cast vote, linking its vote id and user id to the VoteAuthor who cast it.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class VoteItem(@SerializedName("vote_id") val voteId: String,
                    @SerializedName("user_id") val userId: String,
                    @SerializedName("author") val author: VoteAuthor)
