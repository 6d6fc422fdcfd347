/*
 * Lists the booking screen's inputs: the amenity to load with an optional preselected start, the
 * date and time picker flow, the additional-services text, the time-slot sheet and the final book
 * press.
 */
package io.drasalio.services.presentation.bookamenity

import io.drasalio.services.presentation.uiModel.AmenityViewItem
import io.drasalio.shared.common.viewmodel.VmIntent
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

sealed interface BookAmenityIntent : VmIntent {
    /** preselectedStartTime is epoch milliseconds, or -1 for none. */
    data class OnAppeared(val amenityId: String, val preselectedStartTime: Long) : BookAmenityIntent
    data object OnBackPressed : BookAmenityIntent
    data object OnStartDateButtonPressed : BookAmenityIntent
    data object OnStartTimeButtonPressed : BookAmenityIntent
    data object OnEndDateButtonPressed : BookAmenityIntent
    data object OnEndTimeButtonPressed : BookAmenityIntent
    /**
     * Picked dates and times arrive one at a time, separate from the button presses;
     * OnDialogDismiss is sent when such a dialog closes.
     */
    data class OnStartDatePicked(val date: LocalDate) : BookAmenityIntent
    data class OnStartTimePicked(val time: LocalTime) : BookAmenityIntent
    data class OnEndDatePicked(val date: LocalDate) : BookAmenityIntent
    data class OnEndTimePicked(val time: LocalTime) : BookAmenityIntent
    data object OnDialogDismiss : BookAmenityIntent
    /**
     * The additional-services press and the saved text come as a pair, and only the saved intent
     * carries the edited string.
     */
    data object OnAdditionalServicesPressed : BookAmenityIntent
    data class OnAdditionalServicesTextSaved(val text: String) : BookAmenityIntent
    data object OnTimeslotsButtonPressed : BookAmenityIntent
    data object OnTimeslotsSheetDismiss : BookAmenityIntent
    /**
     * A selection hands over the whole TimeSlot item rather than an id.
     */
    data class OnTimeslotSelected(val timeslot: AmenityViewItem.TimeSlot) : BookAmenityIntent
    data object OnBookPressed : BookAmenityIntent
}
