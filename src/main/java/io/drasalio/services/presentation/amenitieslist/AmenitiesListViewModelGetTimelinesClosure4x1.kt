/*
 * Implements a suspending function over a coroutine scope. It passes an already loaded list of
 * available times and the view model's time zone to the view model's converter, then returns the
 * consolidated list.
 */
package io.drasalio.services.presentation.amenitieslist

import io.drasalio.services.data.model.AvailableTime
import io.drasalio.services.data.model.LocalAvailableTime
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.CoroutineScope

// Consolidates successfully loaded available times into local timelines.
internal class AmenitiesListViewModelGetTimelinesClosure4x1(
    private val viewModel: AmenitiesListViewModel,
    private val availableTimes: Result<List<AvailableTime>>,
) : suspend (CoroutineScope) -> List<LocalAvailableTime> {
    override suspend fun invoke(scope: CoroutineScope): List<LocalAvailableTime> {
        // Any Result other than Success makes this cast throw a ClassCastException.
        return viewModel.amenityAvailableTimeConverter.consolidateAmenityAvailableTimes(
            (availableTimes as Result.Success<List<AvailableTime>>).data,
            viewModel.timeZone
        )
    }
}
