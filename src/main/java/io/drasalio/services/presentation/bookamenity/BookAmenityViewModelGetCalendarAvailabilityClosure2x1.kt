/*
 * A suspending step that rebuilds the view model's availableTimes from a reservation's available
 * times, using its amenityAvailableTimeConverter.
 */
package io.drasalio.services.presentation.bookamenity

import io.drasalio.services.data.model.AmenityReservation
import kotlinx.coroutines.CoroutineScope

internal class BookAmenityViewModelGetCalendarAvailabilityClosure2x1(
    private val model: BookAmenityViewModel,
    private val reservation: AmenityReservation
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The time zone is read from the state when this runs, not when the step is built.
        model.availableTimes = model.amenityAvailableTimeConverter.consolidateAmenityAvailableTimes(
            reservation.availableTimes,
            model.state.value.spaceTimeZone,
        )
    }
}
