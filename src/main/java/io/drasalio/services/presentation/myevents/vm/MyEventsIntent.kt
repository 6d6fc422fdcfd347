/*
 * Defines the intents the my-events view model receives: appearing, refreshing, clearing errors,
 * picking a date and moving between months.
 */
package io.drasalio.services.presentation.myevents.vm

import io.drasalio.core.presentation.base.viewmodel.VMIntent

import kotlinx.datetime.LocalDate

internal sealed interface MyEventsIntent : VMIntent {
    data object Appeared : MyEventsIntent
    data object Refresh : MyEventsIntent
    data object ClearError : MyEventsIntent
    /**
     * Unlike the data objects, these plain classes compare by identity rather than by their
     * values.
     */
    class DateSelected(val date: LocalDate) : MyEventsIntent
    class MonthChanged(val month: Int, val year: Int) : MyEventsIntent
    data object OnPreviousMonthClicked : MyEventsIntent
    data object OnNextMonthClicked : MyEventsIntent
}
