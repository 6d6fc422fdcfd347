/*
 * Picks one text from per-language values: the app language first, then English, then the first
 * entry, and null for a null or empty list.
 */
package io.drasalio.app.model.utilities

import io.drasalio.app.model.model.localizedstring.LocaleString
import io.drasalio.app.model.model.localizedstring.LocalizedString

object Localization {
    fun getString(localizedStrings: List<LocalizedString>?): String? = localizedStrings?.find { it.lang == LocaleManager.appLocale.language }?.value ?: localizedStrings?.find { it.lang == "en" }?.value ?: localizedStrings?.firstOrNull()?.value
    /**
     * Locale codes may carry a region, so each is parsed and only its language compared, while the
     * English fallback needs an exact "en".
     */
    fun getLocaleString(localeStrings: List<LocaleString>?): String? = localeStrings?.find { org.apache.commons.lang3.LocaleUtils.toLocale(it.locale).language == LocaleManager.appLocale.language }?.value ?: localeStrings?.find { it.locale == "en" }?.value ?: localeStrings?.firstOrNull()?.value
}
