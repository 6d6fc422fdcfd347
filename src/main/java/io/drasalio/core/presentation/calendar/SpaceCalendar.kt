/*
 * Shows a month calendar as a horizontal pager with one page per month, under a header that hands
 * month stepping to the caller. Pages are counted from the month of today: INITIAL_PAGE always
 * shows today's month, and pageToDate and dateToPage convert between page index and month start
 * using that same anchor. One effect moves the pager to selectedDate, and a second reports the
 * settled month through onMonthChanged, so a caller that updates selectedDate keeps both in step.
 */
package io.drasalio.core.presentation.calendar

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import io.drasalio.core.extensions.now

import java.text.DateFormatSymbols
import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn

private val YEAR_RANGE = 1970..2100

// Pager index of the current month, counted in months from the start of YEAR_RANGE
private val INITIAL_PAGE = (LocalDate.now().year - YEAR_RANGE.first) * 12 + LocalDate.now().monthNumber - 1

@Composable
fun SpaceCalendar(
    selectedDate: LocalDate,
    modifier: Modifier = Modifier,
    isReversed: Boolean = false,
    events: ImmutableSet<LocalDate> = persistentSetOf(),
    onDateSelected: (LocalDate) -> Unit = {},
    onPreviousMonth: () -> Unit = {},
    onNextMonth: () -> Unit = {},
    onMonthChanged: (month: Int, year: Int) -> Unit = {_, _ ->},
    todayOverride: LocalDate? = null,
    locale: Locale = Locale.getDefault(),
    today: LocalDate = rememberToday(todayOverride),
) {
    val fromSunday = rememberFromSunday(locale)
    val weekDayNames = rememberWeekDayNames(locale, fromSunday)

    // Starts on today's month. The page count is (2100 - 1970) * 12 = 1560.
    val state = rememberPagerState(INITIAL_PAGE) {
        (YEAR_RANGE.last - YEAR_RANGE.first) * 12
    }

    // Scrolls to selectedDate's month whenever it or today changes. Prev and next taps in the
    // header therefore move the pager only once the caller changes selectedDate.
    LaunchedEffect(today, selectedDate) {
        state.animateScrollToPage(dateToPage(today, selectedDate))
    }

    // Keyed on isScrollInProgress so it runs again when a swipe or animated scroll ends, and the
    // early return stops intermediate pages from being reported. The callback fires only when the
    // settled month differs from the selected one.
    LaunchedEffect(today, state.settledPage, state.isScrollInProgress) {
        if (state.isScrollInProgress) return@LaunchedEffect
        val date = pageToDate(today, state)
        if (date.month != selectedDate.month || date.year != selectedDate.year) onMonthChanged(date.monthNumber, date.year)
    }

    Column(
        modifier
            .fillMaxWidth()
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title follows selectedDate, not the visible page, and the arrows only forward to the
        // caller.
        CalendarHeader(
            date = selectedDate,
            onPrev = onPreviousMonth,
            onNext = onNextMonth,
            modifier = Modifier.fillMaxWidth()
        )
        HorizontalPager(
            state = state,
            verticalAlignment = Alignment.Top,
            reverseLayout = isReversed,
            key = { it }
        ) { index ->
            val page = remember(today, index) { pageToDate(today, index) }

            // Each page gets the first day of its month, while selection and events are shared by
            // every page.
            MonthLayout(
                firstDayOfMonth = page,
                today = today,
                selectedDate = selectedDate,
                fromSunday = fromSunday,
                weekDayNames = weekDayNames,
                onDateSelected = onDateSelected,
                events = events,
            )
        }
    }
}

/**
 * Captured once: remember has no keys here, so a later todayOverride does not change the value.
 */
@Composable
private fun rememberToday(toodayOverride: LocalDate?): LocalDate {
    return remember { toodayOverride ?: Clock.System.todayIn(TimeZone.currentSystemDefault()) }
}

/**
 * Reads settledPage, so the result is the page the pager last came to rest on, not one seen
 * mid-swipe.
 */
private fun pageToDate(currentDay: LocalDate, state: PagerState, initialPage: Int = INITIAL_PAGE): LocalDate =
    pageToDate(currentDay, state.settledPage, initialPage)

/**
 * Adds the offset from initialPage to the 1st of today's month. Kotlin's / and % truncate toward
 * zero and keep delta's sign, so both parts move the same way. With today 2024-05-17, delta -13
 * gives -1 year and -1 month, or 2023-04-01, and delta 14 gives 2025-07-01.
 */
fun pageToDate(today: LocalDate, page: Int, initialPage: Int = INITIAL_PAGE): LocalDate {
    val delta = page - initialPage
    return LocalDate(today.year, today.month, 1)
        .plus(delta / 12, DateTimeUnit.YEAR)
        .plus(delta % 12, DateTimeUnit.MONTH)
}

/**
 * Works as the inverse of pageToDate. Both dates are cut to the 1st, so only whole months count.
 * With today 2024-05-17 and target 2025-07-03, the period is 1 year 2 months, which gives
 * initialPage + 14.
 */
fun dateToPage(today: LocalDate, target: LocalDate, initialPage: Int = INITIAL_PAGE): Int {
    val todayStart = LocalDate(today.year, today.month, 1)
    val targetStart = LocalDate(target.year, target.month, 1)
    val diff = targetStart.minus(todayStart)
    return initialPage + diff.years * 12 + (diff.months % 12)
}

/**
 * True for Locale.US, whose week starts on Sunday, and false for Locale.GERMANY, whose week starts
 * on Monday.
 */
@Composable
private fun rememberFromSunday(locale: Locale = Locale.getDefault()) =
    remember(locale, { WeekFields.of(locale).firstDayOfWeek == DayOfWeek.SUNDAY })

@Composable
private fun rememberWeekDayNames(locale: Locale = Locale.getDefault(), fromSunday: Boolean = false): PersistentList<String> {
    return remember(locale, fromSunday) {
        // shortWeekdays is indexed by Calendar day constants with index 0 unused. Dropping that
        // index leaves seven names, Sunday to Saturday.
        val weekDayNames = DateFormatSymbols(locale)
            .shortWeekdays
            .drop(1)
            .toPersistentList()
        if (!fromSunday) {
            // removeAt returns a new list without Sunday, while weekDayNames[0] still reads
            // Sunday. Appending it gives a Monday-first order, and any first day other than Sunday
            // takes this branch.
            weekDayNames.removeAt(0).add(weekDayNames[0])
        } else {
            weekDayNames
        }
    }
}
