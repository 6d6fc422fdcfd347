/*
 * Gson wrapper reading a list of full poll answers from "answers".
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class AnswerData(
    @SerializedName("answers")
    val answers: List<PollAnswerFull>
)
