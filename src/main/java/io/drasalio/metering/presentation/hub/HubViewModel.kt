/*
 * Loads the stat types of one unit when the hub appears and keeps them in HubState. Each reload
 * sets isLoading, then calls the use case with the unit id from the latest state. It stores either
 * the types or the error, and finally clears isLoading in a separate update.
 */
package io.drasalio.metering.presentation.hub

import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.metering.domain.useCase.GetMeasurementTypesUseCase
import io.drasalio.shared.common.model.Result

/**
 * The hub of one unit: the kinds of consumption (stat types) that its meters measure.
 */
class HubViewModel(
    unitId: String,
    private val getMeasurementTypes: GetMeasurementTypesUseCase,
) : BaseIntentViewModel<HubState, HubIntent>(HubState(unitId)) {

    override suspend fun applyIntent(intent: HubIntent) = when (intent) {
        HubIntent.Appeared -> reload()
        HubIntent.DismissError -> updateState { copy(error = null) }
    }

    private suspend fun reload() {
        updateState { copy(isLoading = true) }
        // On error only the error field is set, so types from an earlier successful load stay on
        // screen.
        when (val result = getMeasurementTypes(GetMeasurementTypesUseCase.Params(latestState().unitId))) {
            is Result.Success -> updateState { copy(types = result.data) }
            is Result.Error -> updateState { copy(error = result.error) }
        }
        updateState { copy(isLoading = false) }
    }
}
