/*
 * Holds the font weights for selected and unselected calendar day numbers.
 */
package io.drasalio.core.presentation.calendar

import androidx.compose.ui.text.font.FontWeight

internal data object CalendarDay {
    val SelectedThickness: FontWeight = FontWeight.Bold
    val UnselectedThickness: FontWeight = FontWeight.SemiBold
}
