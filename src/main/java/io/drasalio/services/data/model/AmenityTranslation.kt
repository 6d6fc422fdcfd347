/*
 * Gson model pairing a language code with its translated text.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class AmenityTranslation(
    @SerializedName("language") val language: String,
    @SerializedName("text") val text: String
)
