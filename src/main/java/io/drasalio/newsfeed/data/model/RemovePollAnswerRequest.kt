/*
 * Request body naming which answer, by id, to remove from which poll.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class RemovePollAnswerRequest(
    @SerializedName("poll_id")
    val pollId: String,
    @SerializedName("poll_answer_id")
    val pollAnswerId: String,
)
