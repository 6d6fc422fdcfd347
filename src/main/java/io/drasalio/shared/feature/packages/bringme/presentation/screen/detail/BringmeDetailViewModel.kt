/*
 * Runs the parcel detail screen by turning screen intents into state changes and one-off events.
 * The first appearance stores the transaction id and loads the parcel through the use case. A
 * retry reloads using that stored id. Back and copy-code clicks only emit events. A retry before
 * any appearance has no id, so it just sets loading on and back off.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.detail

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.packages.bringme.domain.usecase.GetBringmePackageByTransactionIdUseCase

class BringmeDetailViewModel(
    private val getPackageByTransactionId: GetBringmePackageByTransactionIdUseCase,
) : BaseIntentViewModel<BringmeDetailState, BringmeDetailIntent, BringmeDetailEvent>(
    initialState = BringmeDetailState(),
) {
    /**
     * This makes initialize run only once, so later OnAppeared intents keep the current parcel
     * instead of loading again.
     */
    private var hasAppeared: Boolean = false
    private var transactionId: String? = null

    override suspend fun applyIntent(intent: BringmeDetailIntent) {
        when (intent) {
            is BringmeDetailIntent.OnAppeared -> initialize(intent.transactionId)
            BringmeDetailIntent.OnTryAgain -> reloadPackage()
            BringmeDetailIntent.OnBackPressed -> _events.emit(BringmeDetailEvent.GoBack)
            BringmeDetailIntent.OnCopyCodeClicked -> onCopyCodeClicked()
        }
    }

    private suspend fun initialize(transactionId: String) {
        if (hasAppeared) return
        hasAppeared = true

        this.transactionId = transactionId
        reloadPackage()
    }

    private suspend fun reloadPackage() {
        update { copy(loading = true) }
        // Without a stored id, the null check skips the fetch, but loading still goes true and
        // then false.
        transactionId?.let { transactionId ->
            val result = getPackageByTransactionId(transactionId)
            if (result is Result.Success) {
                update {
                    copy(selectedParcel = result.data)
                }
            }
            // On an error, any parcel loaded earlier stays in the state, and the failure goes out
            // as an event rather than as state.
            if (result is Result.Error) {
                _events.emit(BringmeDetailEvent.Error(result.error))
            }
        }

        // This line is reached after success, after an error and when the id is null.
        update { copy(loading = false) }
    }

    private suspend fun onCopyCodeClicked() {
        // No event is emitted while no parcel is loaded or the parcel has no manual pickup code.
        state.value.selectedParcel?.pickupCodes?.manualPickupCode?.let { pickupCode ->
            _events.emit(BringmeDetailEvent.CopyCodeToClipboard(pickupCode))
        }
    }
}
