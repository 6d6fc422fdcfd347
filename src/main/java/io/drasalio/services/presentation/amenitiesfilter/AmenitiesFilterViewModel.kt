/*
 * Runs a filter screen for amenities. It holds a capacity count plus a start and end date-time in
 * AmenitiesFilterState and changes them only through update calls reached from applyIntent. Picker
 * button intents raise one of four showing flags. Picked values rebuild a LocalDateTime from the
 * new part and the kept part, then validateStartIsBeforeEnd moves the end forward when needed.
 * Results leave as events: NavigateBackAndApplyFilter carries capacity and epoch millis, and -1 in
 * all three means the filter was cleared, the same marker initialize reads on input.
 */
package io.drasalio.services.presentation.amenitiesfilter

import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.domain.errors.ServicesErrorResult
import io.drasalio.core.extensions.minus
import io.drasalio.core.extensions.now
import io.drasalio.core.extensions.plus
import io.drasalio.core.utils.extension.milliseconds
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.ExperimentalTime
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal class AmenitiesFilterViewModel(
    private val sendScreenAnalytics: SendScreenAnalyticsUseCase,
) : BaseIntentViewModel<AmenitiesFilterState, AmenitiesFilterIntent, AmenitiesFilterEvent>(
    AmenitiesFilterState()
) {
    /**
     * Each branch either changes state through update or emits exactly one event; none does both.
     */
    override suspend fun applyIntent(intent: AmenitiesFilterIntent) {
        when (intent) {
            is AmenitiesFilterIntent.OnAppeared -> initialize(
                filterCapacity = intent.filterCapacity,
                filterStartTime = intent.filterStartTimeMillis,
                filterEndTimeMillis = intent.filterEndTimeMillis
            )

            // No filter values travel with this event, unlike the apply and clear paths.
            AmenitiesFilterIntent.OnBackPressed -> _events.emit(AmenitiesFilterEvent.NavigateBack)

            AmenitiesFilterIntent.OnApplyFilterPressed -> applyFilter()

            AmenitiesFilterIntent.OnClearAllPressed -> clearFilter()

            AmenitiesFilterIntent.OnDecreaseCapacityPressed -> decreaseCapacity()

            AmenitiesFilterIntent.OnIncreaseCapacityPressed -> increaseCapacity()

            AmenitiesFilterIntent.OnEndDateButtonPressed -> update {
                copy(
                    showingEndDatePicker = true,
                )
            }

            AmenitiesFilterIntent.OnEndTimeButtonPressed -> update {
                copy(
                    showingEndTimePicker = true,
                )
            }

            AmenitiesFilterIntent.OnStartDateButtonPressed -> update {
                copy(
                    showingStartDatePicker = true,
                )
            }

            AmenitiesFilterIntent.OnStartTimeButtonPressed -> update {
                copy(
                    showingStartTimePicker = true,
                )
            }

            is AmenitiesFilterIntent.OnStartDatePicked -> updateStartDate(newDate = intent.date)

            is AmenitiesFilterIntent.OnStartTimePicked -> updateStartTime(newTime = intent.time)

            is AmenitiesFilterIntent.OnEndDatePicked -> updateEndDate(newDate = intent.date)

            is AmenitiesFilterIntent.OnEndTimePicked -> updateEndTime(newTime = intent.time)

            AmenitiesFilterIntent.OnDialogDismiss -> dismissDialogs()
        }
    }

    @OptIn(ExperimentalTime::class)
    private suspend fun initialize(
        filterCapacity: Int,
        filterStartTime: Long,
        filterEndTimeMillis: Long
    ) {
        // Sent on every OnAppeared, so each time the screen appears it is logged again.
        sendScreenAnalytics(
            params = SendScreenAnalyticsUseCase.Params(
                screen = ScreenAnalytics.SERVICES_FILTER
            )
        )
        // A time of -1 means none was given, so the current selection is kept
        update {
            // Capacity is floored at 1, so the -1 sent by clearFilter, or a 0, is shown as 1:
            // maxOf(-1, 1) = 1. Given millis are turned into local date-times in the system
            // default time zone.
            copy(
                filterCapacity = maxOf(a = filterCapacity, b = 1),
                selectedStartDateTime = if (filterStartTime != -1L) Instant.fromEpochMilliseconds(
                    epochMilliseconds = filterStartTime
                ).toLocalDateTime(
                    TimeZone.currentSystemDefault()
                ) else {
                    selectedStartDateTime
                },
                selectedEndDateTime = if (filterEndTimeMillis != -1L) Instant.fromEpochMilliseconds(
                    epochMilliseconds = filterEndTimeMillis
                ).toLocalDateTime(
                    TimeZone.currentSystemDefault()
                ) else {
                    selectedEndDateTime
                }
            )
        }
    }

    /**
     * Clears all four flags together, whichever picker was open.
     */
    private fun dismissDialogs() = update {
        copy(
            showingStartDatePicker = false,
            showingStartTimePicker = false,
            showingEndDatePicker = false,
            showingEndTimePicker = false,
        )
    }

    @OptIn(ExperimentalTime::class)
    private suspend fun applyFilter() {
        // Allows one minute of slack: with now at 10:00:30, a start of 10:00 passes because it is
        // not before 09:59:30, while 09:58 emits StartTimeSetToPast and nothing is applied. The
        // end time is not checked here.
        if (state.value.selectedStartDateTime < LocalDateTime.now().minus(1.minutes)) {
            _events.emit(AmenitiesFilterEvent.Error(ServicesErrorResult.StartTimeSetToPast))
            return
        }
        _events.emit(
            value = AmenitiesFilterEvent.NavigateBackAndApplyFilter(
                filterCapacity = state.value.filterCapacity,
                filterStartTimeMillis = state.value.selectedStartDateTime.milliseconds,
                filterEndTimeMillis = state.value.selectedEndDateTime.milliseconds
            )
        )
    }

    /**
     * Reads the current value before update, then writes it back plus one.
     */
    private fun increaseCapacity() {
        val increasedCapacity = state.value.filterCapacity + 1
        update {
            copy(
                filterCapacity = increasedCapacity
            )
        }
    }

    private fun decreaseCapacity() {
        // Floor of 1: at capacity 1, maxOf(0, 1) = 1, so pressing decrease changes nothing.
        val decreasedCapacity = maxOf(a = state.value.filterCapacity - 1, b = 1)
        update {
            copy(
                filterCapacity = decreasedCapacity
            )
        }
    }

    /**
     * Local state is left as it is; only the -1 marker for all three values is sent back.
     */
    private suspend fun clearFilter() {
        _events.emit(
            value = AmenitiesFilterEvent.NavigateBackAndApplyFilter(
                filterCapacity = -1,
                filterStartTimeMillis = -1,
                filterEndTimeMillis = -1
            )
        )
    }

    private fun updateStartDate(newDate: LocalDate) {
        // Keeps the time of day from the current start and swaps only the date, closing the picker
        // in the same update.
        val updatedStartTime = LocalDateTime(date = newDate, time = state.value.selectedStartDateTime.time)
        update {
            copy(selectedStartDateTime = updatedStartTime, showingStartDatePicker = false)
        }
        // Must run after update, since it reads state.value and needs the new start already
        // stored; the same holds in the three sibling methods.
        validateStartIsBeforeEnd()
    }

    private fun updateStartTime(newTime: LocalTime) {
        val updateStartTime = LocalDateTime(date = state.value.selectedStartDateTime.date, time = newTime)
        update {
            copy(selectedStartDateTime = updateStartTime, showingStartTimePicker = false)
        }
        validateStartIsBeforeEnd()
    }

    private fun updateEndDate(newDate: LocalDate) {
        val updatedEndDate = LocalDateTime(date = newDate, time = state.value.selectedEndDateTime.time)
        update {
            copy(selectedEndDateTime = updatedEndDate, showingEndDatePicker = false)
        }
        validateStartIsBeforeEnd()
    }

    private fun updateEndTime(newTime: LocalTime) {
        val updatedEndDate = LocalDateTime(date = state.value.selectedEndDateTime.date, time = newTime)
        update {
            copy(selectedEndDateTime = updatedEndDate, showingEndTimePicker = false)
        }
        validateStartIsBeforeEnd()
    }

    private fun validateStartIsBeforeEnd() {
        // Equal times also count as invalid. Only the end is ever moved, even when the end was the
        // value just edited: with the start at 10:00, picking an end of 09:00 on the same day
        // gives an end of 11:00. Start 15:00 and end 14:30 likewise gives 16:00.
        if (state.value.selectedStartDateTime >= state.value.selectedEndDateTime) {
            val updatedEndDate = state.value.selectedStartDateTime.plus(1.hours)
            update {
                copy(selectedEndDateTime = updatedEndDate)
            }
        }
    }
}
