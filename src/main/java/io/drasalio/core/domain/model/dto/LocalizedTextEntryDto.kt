/*
 * Holds one language and its text under the same JSON keys for Gson and kotlinx.
 */
package io.drasalio.core.domain.model.dto

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LocalizedTextEntryDto(
    @SerializedName("language")
    val language: String,
    @SerializedName("text")
    val text: String
)
