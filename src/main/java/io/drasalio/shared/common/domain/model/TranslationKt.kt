@file:JvmName("TranslationKt")

package io.drasalio.shared.common.domain.model

import androidx.compose.ui.text.intl.Locale

// Prefers the current locale's language, then English, then the first entry.
fun List<Translation>.getTranslatedString(): String {
        // Read on each access, so a locale change takes effect without caching.
        val currentLang = Locale.current.language

        // Normalizing through Locale lets a tag like "de-AT" match "de"; the English fallback
        // compares the raw string exactly.
        val translation = find { Locale(it.language).language == currentLang }
            ?: firstOrNull { it.language == "en" }
            ?: firstOrNull()

        // An empty list yields "".
        return translation?.text ?: ""
    }
