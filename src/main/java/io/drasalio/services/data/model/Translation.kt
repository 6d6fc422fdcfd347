package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

/**
 * Simple translation model for language-specific text content.
 *
 * @param language The language code
 * @param text The translated text in the specified language
 */
data class Translation(
        @SerializedName("language")
        val language: String,
        @SerializedName("text")
        val text: String
)
