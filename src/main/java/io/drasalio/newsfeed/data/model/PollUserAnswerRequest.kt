/*
 * Pairs a poll id with a single PollAnswer under the keys poll_id and answer.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class PollUserAnswerRequest(
    @SerializedName("poll_id")
    val pollId: String,
    @SerializedName("answer")
    val answer: PollAnswer,
)
