/*
 * Poll answer carrying only its localized texts, without id or votes.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class PollAnswer(
    @SerializedName("localizations")
    val localizations: Localizations,
)
