/*
 * Formats a meter reading to three decimals plus the unit of its stat type, remembering the text
 * for each type and value across recompositions.
 */
package io.drasalio.metering.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.drasalio.metering.domain.model.StatType
import java.util.Locale

@Composable
fun StatType.format(value: Float): String = remember(this, value) {
    // As the remembered value, this must cover every StatType; for example, WATER with 1.5f gives
    // "1.500 m³", or "1,500 m³" under a German locale.
    when (this) {
        StatType.WATER -> String.format(Locale.getDefault(), "%.3f m³", value)
        StatType.ELECTRICITY -> String.format(Locale.getDefault(), "%.3f kWh", value)
        StatType.HEATING -> String.format(Locale.getDefault(), "%.3f kWh", value)
    }
}
