/*
 * Claims the first pending voucher through the activation use case and updates the view model's
 * screen state from the result. On success it shows the activation info, clears the vouchers,
 * hides the activate button, records setup in preferences, sends the finished event and shows the
 * new card. On error it stops loading and shows a toast and a snackbar.
 */
package io.drasalio.acs.presentation.hid

import io.drasalio.acs.presentation.cards.CardItemViewModel
import io.drasalio.android.acs.R
import io.drasalio.shared.common.model.Result
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope

class HidFragmentViewModelOnClaimClickClosure1x1(private val model: HidFragmentViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If no voucher is pending, this returns before loading is switched on, so no state
        // changes.
        val id = model.hidVouchers.find { it.isPending() }?.id ?: return
        model.isLoading.value = true
        val result = model.activateCard.invoke(id)
        if(result is Result.Success) {
            val name = result.data
            model.isInfoVisible.value = true
            model.infoText.value =
                model.resources.getString(R.string.label_card_activated_info)
            model.showToast(model.resources.getString(R.string.title_access_system_setup_complete))
            model.hidVouchers = persistentListOf()
            model.btnActivateVisibility.value = false
            model.preference.isHidSettedUp = true
            model.isLoading.value = false
            model.vmEventChannel.send(HidFragmentViewModel.AcsListEvent.OnSetupFinishedOk)
            // The shown card is built from the name that activation returned, after the finished
            // event has been sent.
            val claimedCard = model.createCard(name)
            model.cardViewModel.value = CardItemViewModel(
                claimedCard,
                model.resources,
                onCardSettings = model::onItemSettingsClick,
                onDeleteClick = model::onDeleteCardClick
            )
        }

        if(result is Result.Error) {
            val error = result.error
            model.isLoading.value = false
            model.showToast(model.resources.getString(R.string.title_access_system_setup_failed))
            model.showSnackBarMessage(error)
        }
    }
}
