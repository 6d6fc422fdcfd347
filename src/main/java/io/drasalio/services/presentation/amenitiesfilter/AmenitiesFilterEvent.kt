/*
 * One-off events from the amenities filter view model: an error result, plain back navigation, or
 * back navigation carrying the chosen capacity and start and end times in milliseconds.
 */
package io.drasalio.services.presentation.amenitiesfilter

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface AmenitiesFilterEvent : VmEvent {
    data class Error(val error: ErrorResult) : AmenitiesFilterEvent

    data object NavigateBack : AmenitiesFilterEvent

    data class NavigateBackAndApplyFilter(
        val filterCapacity: Int,
        val filterStartTimeMillis: Long,
        val filterEndTimeMillis: Long
    ) : AmenitiesFilterEvent
}
