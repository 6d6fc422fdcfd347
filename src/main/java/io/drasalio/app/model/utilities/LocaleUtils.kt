/*
 * Reads the device's primary locale from the application's resources and builds capitalized
 * language names for display.
 */
package io.drasalio.app.model.utilities

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import io.drasalio.app.model.App
import java.util.Locale

object LocaleUtils {
    val systemLocale: Locale
        get() = getPrimaryLocaleOfResources(systemResources)
    
    val systemResources: Resources
        get() = App.context.packageManager.getResourcesForApplication(App.context.applicationInfo)!!

    fun getDisplayLanguage(of: Locale, inLanguage: Locale? = null): String {
        // Without inLanguage, the name is given in its own language, e.g. "ru" yields "русский"
        // before capitalizeStart is applied.
        val languageStr = of.getDisplayLanguage(inLanguage ?: of)

        return languageStr.capitalizeStart()
    }

    fun getPrimaryLocaleOfResources(res: Resources): Locale {
        val configuration = res.configuration
        
        // From API 24 (N) the configuration holds a locale list whose first entry is the primary
        // one; older versions expose a single deprecated locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            configuration.locale
        }
    }
}
