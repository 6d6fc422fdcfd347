/*
 * Chooses the language the app runs in and applies it. appLocale prefers a stored language code,
 * then a supported match for the system language, then English. updateResources wraps a context
 * with that locale, and setLocaleAndRestart stores a new choice and restarts the process.
 */
package io.drasalio.app.model.utilities

import android.content.Context
import android.content.res.Configuration
import com.jakewharton.processphoenix.ProcessPhoenix
import java.util.Locale

class LocaleManager {
    companion object {
        val appLocale: Locale
            get() {
                // A stored code is used as it is, even when it is not in availableLocales.
                Preferences.appLanguageCode?.let {
                    return Locale(it)
                }

                // Only the language part is compared, so a system locale of de_AT matches "de".
                return availableLocales.firstOrNull { it.language == LocaleUtils.systemLocale.language } ?: Locale("en")
            }
        val availableLocales: List<Locale>
            get() {
                return arrayOf(
                    "en",
                    "de",
                    "ru",
                    "cs",
                    "sk",
                    "et",
                    "da",
                    "nl",
                    "fr",
                    "sv",
                    "ro",
                    "hu",
                    "pl",
                    "kk",
                    "no",
                    "sr",
                    "hr",
                    "ar",
                    "es",
                    "bg"
                )
                    .map { Locale(it) }
            }

        /**
         * Passing null clears the stored code, so after the restart appLocale falls back to the
         * system language.
         */
        fun setLocaleAndRestart(ctx: Context, locale: Locale?) {
            // This setter commits synchronously, so the code is written before triggerRebirth
            // restarts the process.
            Preferences.appLanguageCode = locale?.language

            ProcessPhoenix.triggerRebirth(ctx)
        }

        fun updateResources(context: Context): Context {
            val locale = appLocale
            // Also sets the JVM default, so locale-dependent formatting that uses the default
            // follows the app language.
            Locale.setDefault(locale)

            val config = context.resources.configuration

            val localeConfig = Configuration(config)
            localeConfig.setLocale(locale)
            return context.createConfigurationContext(localeConfig)
        }
    }
}
