/*
 * Wraps the list of per-language texts found under a JSON "translations" key.
 */
package io.drasalio.documents.data.model

import com.google.gson.annotations.SerializedName

data class TranslationsDto(
    @SerializedName("translations")
    val translations: List<TranslationDto>,
)
