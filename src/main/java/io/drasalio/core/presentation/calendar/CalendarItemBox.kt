/*
 * Holds the shared 40 dp size for one calendar item box.
 */
package io.drasalio.core.presentation.calendar

import androidx.compose.ui.unit.dp

internal data object CalendarItemBox {
    val ItemSize = 40.dp
}
