/*
 * Carries a vote made of the poll id, the chosen answer ids and the voting user's id.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class PollVoteRequest(
    @SerializedName("poll_id")
    val pollId: String,
    @SerializedName("poll_answer_ids")
    val pollAnswersIds: List<String>,
    @SerializedName("user_id")
    val userId: String,
)
