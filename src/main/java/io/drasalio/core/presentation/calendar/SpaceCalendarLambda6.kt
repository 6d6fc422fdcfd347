/*
 * Stores every argument of one SpaceCalendar call and repeats that call each time it is invoked
 * with a Composer, so the calendar can be composed again with the same inputs.
 */
package io.drasalio.core.presentation.calendar

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.util.Locale
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.datetime.LocalDate

/**
 * The three changed values are kept as given and passed through untouched to SpaceCalendar.
 */
class SpaceCalendarLambda6(val date: LocalDate, val modifier: Modifier, val enabled: Boolean, val markedDates: ImmutableSet<LocalDate>, val onSelect: (LocalDate) -> Unit, val onPrevious: () -> Unit, val onNext: () -> Unit, val dayContent: (month: Int, year: Int) -> Unit, val minDate: LocalDate?, val locale: Locale, val maxDate: LocalDate, val changed: Int, val changed1: Int, val changed2: Int) : Function2<Composer?, Int, Unit> {
  /**
   * Fields map to parameters whose names differ: enabled goes to isReversed, dayContent to
   * onMonthChanged, minDate to todayOverride and maxDate to today.
   */
  override fun invoke(composer: Composer?, flags: Int) = SpaceCalendar(selectedDate = date, modifier = modifier, isReversed = enabled, events = markedDates, onDateSelected = onSelect, onPreviousMonth = onPrevious, onNextMonth = onNext, onMonthChanged = dayContent, todayOverride = minDate, locale = locale, today = maxDate, `$composer` = composer, `$changed` = changed, `$changed1` = changed1, `$changed2` = changed2)
}
