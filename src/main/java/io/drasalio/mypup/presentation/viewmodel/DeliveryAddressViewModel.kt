package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.mypup.domain.usecase.GetAccountPickUpPointUseCase
import io.drasalio.shared.common.model.Result

/**
 * Presentation layer view model responsible for fetching and preparing data
 * for display of the delivery address.
 *
 * @param getAccountPickUpPointUseCase Use case to retrieve the account's pickup point.
 */
internal class DeliveryAddressViewModel(
    private val getAccountPickUpPointUseCase: GetAccountPickUpPointUseCase,
) : BaseIntentViewModel<DeliveryState, DeliveryIntent>(DeliveryState()) {
    override suspend fun applyIntent(intent: DeliveryIntent) {
        when (intent) {
            DeliveryIntent.Appeared -> onAppeared()
            DeliveryIntent.Refresh -> onAppeared()
            DeliveryIntent.DismissError -> updateState { it.copy(error = null) }
        }
    }

    /**
     * Refresh reuses this path. An error does not clear a previously loaded pickup point, so stale
     * data can show beside the error.
     */
    private suspend fun onAppeared() {
        // Loading is set true even though the initial state already starts with it true, so a
        // refresh shows progress again.
        updateState { it.copy(loading = true) }
        when (val result = getAccountPickUpPointUseCase()) {
            is Result.Success -> updateState { state ->
                state.copy(
                    accountPickUpPoint = result.data,
                )
            }

            is Result.Error -> updateState { it.copy(error = result.error) }
        }
        // Runs after both branches, so loading ends on success and on error alike.
        updateState { it.copy(loading = false) }
    }
}
