/*
 * Draws a month as a seven-column grid: weekday names first, then blank cells until the month's
 * starting weekday, then one cell per day, each reporting its date through onDateSelected.
 */
package io.drasalio.core.presentation.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.DayOfWeek
import java.time.YearMonth
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toPersistentList
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

private const val WEEK_DAYS = 7

@Composable
fun MonthLayout(
    firstDayOfMonth: LocalDate,
    today: LocalDate,
    selectedDate: LocalDate,
    fromSunday: Boolean,
    weekDayNames: List<String>,
    onDateSelected: (LocalDate) -> Unit,
    events: ImmutableSet<LocalDate>,
) {
    // The list is rebuilt only when the month or the week start changes; its values run from a
    // non-positive offset up to the month length.
    val days by remember(firstDayOfMonth, fromSunday) {
        derivedStateOf {
            val length = YearMonth.of(firstDayOfMonth.year, firstDayOfMonth.monthNumber).lengthOfMonth()
            (firstDayOfMonth.dayOfWeek.getInitialDayOfMonth(fromSunday)..length).toPersistentList()
        }
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(WEEK_DAYS),
        modifier = Modifier.heightIn(max = 30000.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Grid keys must be unique, so weekDayNames needs distinct entries.
        items(weekDayNames, { it }) { WeekItem(it) }
        items(days, { it }) {
            // Non-positive values are the empty cells before the first day of the month
            if (it > 0) {
                // Cell 1 maps to firstDayOfMonth itself, and cell n to n minus one days later.
                val day = firstDayOfMonth.plus(it - 1, DateTimeUnit.DAY)
                CalendarDay(it, { onDateSelected(day) }, selectedDate == day, events.contains(day), day == today)
            } else Box(Modifier)
        }
    }
}

/**
 * DayOfWeek values run from Monday=1 to Sunday=7. A month starting Wednesday gives -2 from Sunday
 * (three blanks) or -1 from Monday (two blanks). A Sunday start with fromSunday gives 1, so there
 * are no blanks.
 */
private fun DayOfWeek.getInitialDayOfMonth(fromSunday: Boolean): Int =
    if (fromSunday) 1 - value % WEEK_DAYS else 2 - value
