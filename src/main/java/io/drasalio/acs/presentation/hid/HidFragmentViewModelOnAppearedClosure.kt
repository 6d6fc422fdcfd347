/*
 * Starts two independent coroutines in the given scope, so their relative order is not fixed. One
 * publishes a card view model for the card whose id matches itemId. The other starts the service,
 * refreshes endpoint data and unclaimed vouchers, and checks keys only once endpoint setup is
 * complete.
 */
package io.drasalio.acs.presentation.hid

import io.drasalio.acs.presentation.cards.CardItemViewModel
import io.drasalio.core.domain.model.toUiModel
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HidFragmentViewModelOnAppearedClosure(
    private val itemId: String?,
    private val model: HidFragmentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            if(itemId == null) return@launch
            val card = model.acsUseCase.getAcsCards().find { it.id == itemId }
            // If no card has that id, the current card view model stays as it was.
            card?.let {
                model.cardViewModel.value = CardItemViewModel(
                    it.toUiModel(),
                    model.resources,
                    onCardSettings = model::onItemSettingsClick,
                    onDeleteClick = model::onDeleteCardClick
                )
            }
        }
        scope.launch {
            val result = model.startHid.invoke()
            // An error is only reported; the refresh steps below still run after it.
            if(result is Result.Error) {
                model.showSnackBarMessage(result.error)
            }
            model.hidRepo.updateFromEndpointApi()
            model.getUnclaimedVouchers()
            if(model.hidRepo.isEndpointSetUpComplete()) { model.hidRepo.updateCheckingKeys() }
            // No card was opened and there is no voucher to claim
            if(itemId == null && model.hidVouchers.isEmpty()) {
                model.vmEventChannel.send(HidFragmentViewModel.AcsListEvent.ShowNoCardAvailableDialog)
            }
        }
    }
}
