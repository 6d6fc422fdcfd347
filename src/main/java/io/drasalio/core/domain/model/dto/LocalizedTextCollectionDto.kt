/*
 * Wraps translation entries under the JSON key translations for both Gson and kotlinx
 * serialization.
 */
package io.drasalio.core.domain.model.dto

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LocalizedTextCollectionDto(
    @SerializedName("translations")
    val translations: List<LocalizedTextEntryDto>
)
