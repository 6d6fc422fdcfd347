/*
 * Hands Compose code a DateTimeFormatter. In preview or inspection mode it builds one directly
 * with a 24-hour clock and system defaults, so Koin is never touched. At runtime it asks Koin's
 * root scope for the formatter and remembers the result until the configuration changes.
 */
@file:JvmName("DateTimeFormatterKt")

package io.drasalio.core.presentation.datetime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import java.util.Locale
import kotlinx.datetime.TimeZone
import org.koin.core.context.GlobalContext

@Composable
fun rememberDayTimeFormatter(): DateTimeFormatter {
    // LocalInspectionMode is true in previews, where GlobalContext has no started Koin application
    // to resolve from.
    return if (LocalInspectionMode.current) {
        DateTimeFormatterImpl(
            is24Hour = true,
            spaceTimeZone = TimeZone.currentSystemDefault(),
            phoneTimeZone = TimeZone.currentSystemDefault(),
            locale = Locale.getDefault()
        )
    } else {
        val configuration = LocalConfiguration.current
        val rootScope = GlobalContext.get().scopeRegistry.rootScope
        // Keyed on configuration, so a change such as locale or 24-hour setting re-requests the
        // formatter from Koin.
        remember(configuration, rootScope) {
            rootScope.get<DateTimeFormatter>()
        }
    }
}
