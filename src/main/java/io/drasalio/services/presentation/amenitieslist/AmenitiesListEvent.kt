package io.drasalio.services.presentation.amenitieslist

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

/** One-time effects emitted for the Amenities List screen. */
public sealed interface AmenitiesListEvent : VmEvent {
    /** Navigate back. */
    public data object NavigateBack : AmenitiesListEvent

    /**
     * Navigate to the booking screen for the amenity with [amenityId],
     * starting at [preselectedStartTime].
     */
    public data class NavigateToBookAmenity(val amenityId: String, val preselectedStartTime: Long) : AmenitiesListEvent

    /**
     * Carries the failure to the screen as a one-time effect rather than as state, so it is shown
     * once and not replayed.
     */
    public data class Error(val error: ErrorResult) : AmenitiesListEvent

    /**
     * Navigate to the filter screen with the current capacity and time window.
     */
    public data class NavigateToFilter(
        val filterCapacity: Int,
        val filterStartTimeMillis: Long,
        val filterEndTimeMillis: Long
    ) : AmenitiesListEvent
}
