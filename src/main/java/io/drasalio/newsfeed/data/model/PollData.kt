/*
 * Poll body listing its answers as TranslationsDto entries, one per answer.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.shared.common.data.model.TranslationsDto

data class PollData(
    @SerializedName("answers")
    val answers: List<TranslationsDto>,
)
