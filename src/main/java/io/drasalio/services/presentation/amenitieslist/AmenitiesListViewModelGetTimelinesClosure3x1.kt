/*
 * Implements a suspending function over a coroutine scope. It passes a calendar's available times
 * and the view model's time zone to the view model's converter, then returns the consolidated
 * list.
 */
package io.drasalio.services.presentation.amenitieslist

import io.drasalio.services.data.model.AmenityReservation
import io.drasalio.services.data.model.LocalAvailableTime
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.CoroutineScope

// Consolidates the available times of a successfully loaded calendar into local timelines.
internal class AmenitiesListViewModelGetTimelinesClosure3x1(
    private val viewModel: AmenitiesListViewModel,
    private val calendar: Result<AmenityReservation>,
) : suspend (CoroutineScope) -> List<LocalAvailableTime> {
    override suspend fun invoke(scope: CoroutineScope): List<LocalAvailableTime> {
        // The calendar must be a Result.Success; any other Result makes this cast throw a
        // ClassCastException.
        return viewModel.amenityAvailableTimeConverter.consolidateAmenityAvailableTimes(
            (calendar as Result.Success<AmenityReservation>).data.availableTimes,
            viewModel.timeZone
        )
    }
}
