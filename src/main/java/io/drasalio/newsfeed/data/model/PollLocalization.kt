/*
 * One translated text of a poll answer, paired with its language.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class PollLocalization(
    @SerializedName("value")
    val value: String,
    @SerializedName("language")
    val language: String,
)
