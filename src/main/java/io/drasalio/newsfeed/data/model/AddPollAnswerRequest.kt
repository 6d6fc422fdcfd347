/*
 * Request body serialized by Gson, pairing a poll id with one answer.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class AddPollAnswerRequest(
    @SerializedName("poll_id")
    val pollId: String,
    @SerializedName("answer")
    val answer: PollAnswer
)
