/*
 * Turns unit selection intents into state updates by loading units through getMyUnits.
 * DismissError only clears the error.
 */
package io.drasalio.metering.presentation.unitselection

import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.metering.domain.useCase.GetMyUnitsUseCase
import io.drasalio.shared.common.model.Result

class UnitSelectionViewModel(
    private val getMyUnits: GetMyUnitsUseCase
) : BaseIntentViewModel<UnitSelectionState, UnitSelectionIntent>(
    initialState = UnitSelectionState()
) {

    override suspend fun applyIntent(intent: UnitSelectionIntent) = when (intent) {
        UnitSelectionIntent.Appeared      -> appeared()
        UnitSelectionIntent.Refresh       -> reload()
        UnitSelectionIntent.DismissError  -> updateState { copy(error = null) }
    }

    /**
     * First appearance behaves exactly like a refresh.
     */
    private suspend fun appeared() = reload()

    private suspend fun reload() {
        updateState { copy(isLoading = true) }
        // Success replaces only the units and leaves any earlier error in place. Failure sets the
        // error and keeps the previous units.
        when (val r = getMyUnits()) {
            is Result.Success -> updateState { copy(units = r.data) }
            is Result.Error -> updateState { copy(error = r.error) }
        }
        // Cleared after either outcome.
        updateState { copy(isLoading = false) }
    }
}
