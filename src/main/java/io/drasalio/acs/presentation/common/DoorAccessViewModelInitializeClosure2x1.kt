/*
 * Receives each emitted list of favorite doors, stores it on the view model, then has the view
 * model reorder its doors.
 */
package io.drasalio.acs.presentation.common

import io.drasalio.shared.feature.acs.domain.model.FavoriteDoor
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects favorite doors and updates the door order.
 */
internal class DoorAccessViewModelInitializeClosure2x1(
    private val viewModel: DoorAccessViewModel,
) : FlowCollector<List<FavoriteDoor>> {
    override suspend fun emit(value: List<FavoriteDoor>) {
        viewModel.currentFavoriteDoors = value
        // Runs after the assignment so the reorder sees the new favorites.
        viewModel.reorderDoors()
    }
}
