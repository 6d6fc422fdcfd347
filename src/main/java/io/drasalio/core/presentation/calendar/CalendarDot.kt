/*
 * Holds the 4 dp diameter shared by calendar dot indicators.
 */
package io.drasalio.core.presentation.calendar

import androidx.compose.ui.unit.dp

internal data object CalendarDot {
    val DotSize = 4.dp
}
