package io.drasalio.services.presentation.amenitieslist

import io.drasalio.services.presentation.uiModel.AmenityViewItem
import io.drasalio.shared.common.viewmodel.VmIntent

/**
 * User actions on the Amenities List screen.
 */
public sealed interface AmenitiesListIntent : VmIntent {
    /**
     * Fired after the screen appears.
     */
    public data class OnAppeared(
        val serviceId: String,
        val filterCapacity: Int,
        val startTime: Long,
        val endTime: Long
    ) : AmenitiesListIntent

    /** User tapped on an amenity. */
    public data class OnAmenityClicked(val amenity: AmenityViewItem) : AmenitiesListIntent

    /** Back press / navigation back. */
    public data object OnBackPressed : AmenitiesListIntent

    /** User tapped the filter button. */
    public data object OnFilterClicked : AmenitiesListIntent
}
