/*
 * Maps serialized translation records to domain models, the list mapper converting each entry with
 * the single-entry mapper.
 */
@file:JvmName("TranslationDtoKt")

package io.drasalio.shared.common.data.model

import io.drasalio.shared.common.domain.model.Translation
import io.drasalio.shared.common.domain.model.Translations

/**
 * Entry order is kept, and an empty list gives empty Translations.
 */
fun TranslationsDto.toDomain(): Translations = Translations(translations = translations.map { it.toDomain() })

fun TranslationDto.toDomain(): Translation = Translation(language = language, text = text)
