/*
 * Handles history intents: both appearing and refreshing run reload, which raises the loading
 * flag, fetches measurements for the state's unit and stat type, stores either the list or the
 * error, then lowers the flag.
 */
package io.drasalio.metering.presentation.history

import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.metering.domain.model.StatType
import io.drasalio.metering.domain.useCase.GetMeasurementsHistoryUseCase
import io.drasalio.shared.common.model.Result

class HistoryViewModel(
    unitId: String,
    type: StatType,
    private val getHistory: GetMeasurementsHistoryUseCase,
) : BaseIntentViewModel<HistoryState, HistoryIntent>(
    HistoryState(unitId = unitId, statType = type),
) {

    override suspend fun applyIntent(intent: HistoryIntent) {
        when (intent) {
            HistoryIntent.Appeared -> appeared()
            HistoryIntent.Refresh -> reload()
            HistoryIntent.DismissError -> updateState { copy(error = null) }
        }
    }

    private suspend fun appeared() {
        reload()
    }

    private suspend fun reload() {
        updateState { copy(isLoading = true) }
        val state = latestState()
        val params = GetMeasurementsHistoryUseCase.Params(
            state.unitId,
            state.statType,
        )
        when (val result = getHistory.invoke(params)) {
            is Result.Success -> {
                // Success replaces the items but keeps any earlier error until DismissError clears
                // it.
                updateState { copy(items = result.data) }
            }

            is Result.Error -> {
                // On error the previously loaded items stay shown.
                updateState { copy(error = result.error) }
            }
        }
        // Runs after either result branch, so loading ends on success and error alike.
        updateState { copy(isLoading = false) }
    }
}
