package io.drasalio.shared.common.data.model

import kotlinx.serialization.Serializable

/**
 * The list key is required; an empty list decodes to no translations.
 */
@Serializable
data class TranslationsDto(
    val translations: List<TranslationDto>
)
