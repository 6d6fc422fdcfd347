/*
 * Serializable pairing of a language and its text, one entry of a TranslationsDto list.
 */
package io.drasalio.shared.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TranslationDto(
    val language: String,
    val text: String,
)
