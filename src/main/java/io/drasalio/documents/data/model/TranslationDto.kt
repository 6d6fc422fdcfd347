/*
 * One text in one language; the mapper matches its tag against the device locale.
 */
package io.drasalio.documents.data.model

import com.google.gson.annotations.SerializedName

data class TranslationDto(
    @SerializedName("text")
    val text: String,

    @SerializedName("language")
    val language: String,
)
