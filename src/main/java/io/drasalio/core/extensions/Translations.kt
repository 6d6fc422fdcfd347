@file:JvmName("TranslationsKt")

package io.drasalio.core.extensions

import io.drasalio.core.domain.Translate

/**
 * The text in the device's language, else the English one, else the first; empty when there is
 * none.
 */
fun getTranslation(translations: List<Translate>?): String {
    val list = translations.orEmpty()
    return (list.firstOrNull { it.language.equals(getCurrentDeviceLang(), ignoreCase = true) }
        ?: list.firstOrNull { it.language.equals("en", ignoreCase = true) }
        ?: list.firstOrNull())?.text.orEmpty()
}

@JvmName("getTranslationOfList")
fun List<Translate>.getTranslation(): String = getTranslation(this)

fun List<Translate>.translate(): String = getTranslation(this)
