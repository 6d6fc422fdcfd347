/*
 * One localized text entry, pairing a language code with its value.
 */
package io.drasalio.shared.feature.premoving.infrastructure.model

import kotlinx.serialization.Serializable

@Serializable
data class LocalizationDto(
    val language: String,
    val value: String,
)
