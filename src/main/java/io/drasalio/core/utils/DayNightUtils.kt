/*
 * Switches the app between day, night and system-driven themes by setting AppCompat's process-wide
 * default night mode and, when a delegate is passed, that delegate's local override.
 */
package io.drasalio.core.utils

import android.os.Build
import androidx.appcompat.app.AppCompatDelegate

object DayNightUtils {

    fun applyTheme(
        mode: DayNightMode,
        host: AppCompatDelegate? = null
    ) {
        when (mode) {
            DayNightMode.DAY -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                // Clearing the local override makes this delegate follow the default just set,
                // whereas NIGHT also pins it locally.
                host?.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
            }

            DayNightMode.NIGHT -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                host?.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

            DayNightMode.DEFAULT -> {
                host?.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
                // Q and later follow the system theme; older versions fall back to night mode
                // driven by battery saver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                }
            }
        }
    }

}
