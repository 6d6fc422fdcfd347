@file:JvmName("LocalizedTextEntryDtoKt")

package io.drasalio.core.domain.model.dto

import io.drasalio.core.domain.model.LocalizedText

/**
 * Converts a [LocalizedTextCollectionDto] object to a list of [LocalizedText] domain models.
 *
 * This function extracts the list of [LocalizedTextEntryDto] items from the [LocalizedTextCollectionDto]
 * and maps each entry to a [LocalizedText] domain model.
 *
 * @receiver The [LocalizedTextCollectionDto] object containing a list of localized text entries.
 * @return A list of [LocalizedText] domain models representing the translations.
 */
fun LocalizedTextCollectionDto.toDomain(): List<LocalizedText> {
    // Delegates to the list overload so both entry points share one mapping. An empty translations
    // list gives an empty result.
    return translations.toDomain()
}

/**
 * Converts a list of [LocalizedTextEntryDto] objects to a list of [LocalizedText] domain models.
 *
 * This function maps each [LocalizedTextEntryDto] entry in the list to a [LocalizedText] domain
 * model using the [toDomain] function on each individual entry.
 *
 * @receiver The list of [LocalizedTextEntryDto] objects to be converted.
 * @return A list of [LocalizedText] domain models representing the localized texts.
 * @see LocalizedTextEntryDto.toDomain
 */
fun List<LocalizedTextEntryDto>.toDomain(): List<LocalizedText> {
    return map { it.toDomain() }
}

/**
 * Converts a [LocalizedTextEntryDto] data transfer object (DTO) to a [LocalizedText] domain model.
 *
 * @return The domain representation of the localized text with the same language and text content.
 */
fun LocalizedTextEntryDto.toDomain(): LocalizedText {
    // Fields are copied unchanged, with no language normalization or blank-text filtering.
    return LocalizedText(
        language = language,
        text = text
    )
}
