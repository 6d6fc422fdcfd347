/*
 * A suspending step that overwrites the view model's availableTimes with the consolidated form of
 * a supplied AvailableTime list.
 */
package io.drasalio.services.presentation.bookamenity

import io.drasalio.services.data.model.AvailableTime
import kotlinx.coroutines.CoroutineScope

internal class BookAmenityViewModelGetTimeSlotAvailabilityClosure2x1(
    private val model: BookAmenityViewModel,
    private val availableTimesList: List<AvailableTime>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The list is used as given, and the space time zone comes from the state that is current
        // at call time.
        model.availableTimes = model.amenityAvailableTimeConverter.consolidateAmenityAvailableTimes(
            availableTimesList,
            model.state.value.spaceTimeZone,
        )
    }
}
