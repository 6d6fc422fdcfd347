package io.drasalio.core.presentation.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * The item displaying the name of the week day.
 *
 * @param name The week day name.
 * @param modifier The [Modifier].
 */
@Composable
fun WeekItem(name: String, modifier: Modifier = Modifier) = Box(
      modifier = modifier.size(size = CalendarItemBox.ItemSize),
      contentAlignment = Alignment.Center
    ) {
  // The box fixes the cell to CalendarItemBox.ItemSize, so the day name lines up with the date
  // cells; long names are not wrapped to fit.
  CalendarNormalText(text = name, fontWeight = FontWeight.Normal, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
}
