/*
 * Lists what the amenities filter screen sends to its view model: the starting filter on appear,
 * the back, apply and clear presses, capacity steps, date and time picker presses, and the dates
 * and times that were picked.
 */
package io.drasalio.services.presentation.amenitiesfilter

import io.drasalio.shared.common.viewmodel.VmIntent
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

sealed interface AmenitiesFilterIntent : VmIntent {
    /** The filter as the amenities list had it; -1 for each value that is not set. */
    data class OnAppeared(
        val filterCapacity: Int,
        val filterStartTimeMillis: Long,
        val filterEndTimeMillis: Long,
    ) : AmenitiesFilterIntent
    data object OnBackPressed : AmenitiesFilterIntent
    data object OnApplyFilterPressed : AmenitiesFilterIntent
    data object OnClearAllPressed : AmenitiesFilterIntent
    data object OnDecreaseCapacityPressed : AmenitiesFilterIntent
    data object OnIncreaseCapacityPressed : AmenitiesFilterIntent
    /**
     * The four button intents only ask for a picker; the chosen value arrives later in the
     * matching Picked intent, and OnDialogDismiss is sent when a dialog closes.
     */
    data object OnStartDateButtonPressed : AmenitiesFilterIntent
    data object OnStartTimeButtonPressed : AmenitiesFilterIntent
    data object OnEndDateButtonPressed : AmenitiesFilterIntent
    data object OnEndTimeButtonPressed : AmenitiesFilterIntent
    /**
     * The start and the end each arrive as a separate date and time.
     */
    data class OnStartDatePicked(val date: LocalDate) : AmenitiesFilterIntent
    data class OnStartTimePicked(val time: LocalTime) : AmenitiesFilterIntent
    data class OnEndDatePicked(val date: LocalDate) : AmenitiesFilterIntent
    data class OnEndTimePicked(val time: LocalTime) : AmenitiesFilterIntent
    data object OnDialogDismiss : AmenitiesFilterIntent
}
