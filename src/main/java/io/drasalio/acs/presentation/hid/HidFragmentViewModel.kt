/*
 * Runs a HID card activation screen that shows a single card item, polls the HID repository to
 * find out when endpoint setup has finished, and loads unclaimed vouchers to decide whether the
 * activate button is shown. Once polling sees a finished setup, it starts scanning, marks the card
 * "active" and swaps the info text. The cached hidVouchers list is shared between the voucher load
 * and the poll. The card's status gates the settings action. One-off UI actions leave through a
 * buffered channel read as a flow.
 */
package io.drasalio.acs.presentation.hid

import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import io.drasalio.acs.data.model.HidVoucher
import io.drasalio.acs.domain.usecase.GetAcsUseCase
import io.drasalio.acs.domain.usecase.SetupHidUseCase
import io.drasalio.acs.domain.usecase.hid.ActivateCardUseCase
import io.drasalio.acs.presentation.cards.CardItemViewModel
import io.drasalio.android.acs.R
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.domain.hid.StartHidUseCase
import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import io.drasalio.core.presentation.model.acs.CardViewItem
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class HidFragmentViewModel(
    internal val resources: AppResources,
    private val setupHidUseCase: SetupHidUseCase,
    internal val hidRepo: AcsHidRepository,
    internal val acsUseCase: GetAcsUseCase,
    internal val activateCard: ActivateCardUseCase,
    internal val startHid: StartHidUseCase,
    internal val preference: PreferencesRepository,
    private val settings: SettingsRepository
) : BaseViewModel() {

    /**
     * The buffer lets sends run ahead of the collector. With receiveAsFlow, each event reaches
     * only one collector.
     */
    internal val vmEventChannel = Channel<AcsListEvent>(Channel.BUFFERED)
    val vmEventFlow: Flow<AcsListEvent> = vmEventChannel.receiveAsFlow()

    val isBluetoothOff = MutableStateFlow(false)
    val isInfoVisible = MutableStateFlow(true)

    val infoText = MutableStateFlow(resources.getString(R.string.label_card_activation_info))
    val btnActivateVisibility = MutableStateFlow(false)

    internal var hidVouchers: ImmutableList<HidVoucher> = persistentListOf()

    /**
     * Starts with createCard() and no id, so the item has id "temp_id" and status "inactive" until
     * checkHidIsActivated updates it.
     */
    val cardViewModel = MutableStateFlow(
        CardItemViewModel(
            onDeleteClick = ::onDeleteCardClick,
            onCardSettings = ::onItemSettingsClick,
            item = createCard(),
            resources = resources
        )
    )

    /**
     * The item argument is ignored. The only effect is asking the UI for a confirmation dialog.
     */
    internal fun onDeleteCardClick(item: CardViewItem?) {
        viewModelScope.launch { vmEventChannel.send(AcsListEvent.OnConfirmDialog) }
    }

    fun onAppeared(itemId: String?) {
        viewModelScope.launch(block = HidFragmentViewModelOnAppearedClosure(itemId, this))
    }

    /**
     * Each run launches a new coroutine that schedules the next run, so polling stops only when
     * viewModelScope is cancelled. With the default delay, the waits are 1s, 2s, 3s, so the fourth
     * check comes 6s after the first.
     */
    fun checkHidIsActivated(
        delay: Duration = 1.seconds
    ) {
        viewModelScope.launch {
            hidRepo.updateFromEndpointApi()
            if (!hidRepo.isEndpointSetUpComplete()) {
                isInfoVisible.value = false
                // Uses the last cached vouchers. This stays an empty list, hiding the button,
                // until getUnclaimedVouchers has succeeded.
                initClaimBtn(hidVouchers)
            } else {
                logger.d { "Endpoint is SETUP" }
                hidRepo.startScanning()
                cardViewModel.update {
                    it.copy(item = it.item.copy(status = "active"))
                }
                isInfoVisible.value = true
                infoText.value = resources.getString(R.string.label_card_activated_info)
                btnActivateVisibility.value = false
            }
            delay(delay)
            // Poll again, each time waiting one second longer
            checkHidIsActivated(delay.plus(1.seconds))
        }
    }

    /**
     * Runs on the IO dispatcher. The closure starts only after the voucher load has returned and
     * gets the same coroutine scope.
     */
    val onClaimClick: () -> Unit = {
        viewModelScope.launch(Dispatchers.IO) {
            getUnclaimedVouchers()
            HidFragmentViewModelOnClaimClickClosure1x1(this@HidFragmentViewModel)(this)
        }
    }

    /**
     * isLoading is cleared on both branches.
     */
    internal suspend fun getUnclaimedVouchers() {
        isLoading.value = true
        val result = setupHidUseCase.getUnclaimedVouchers()

        when (result) {
            is Result.Success -> {
                isLoading.value = false
                // Null data becomes an empty list. On error the previous cached list is kept.
                hidVouchers = result.data?.toImmutableList() ?: persistentListOf()

                initClaimBtn(result.data)
            }

            is Result.Error -> {
                isLoading.value = false
                showSnackBarMessage(result.error.getMessage())
            }
        }
    }

    /**
     * Null or empty lists both hide the button.
     */
    private fun initClaimBtn(hidVouchers: List<HidVoucher>?){
        btnActivateVisibility.value = hidVouchers
            ?.isNotEmpty()
            ?: false
    }

    /**
     * ACS Actions Impl.
     */
    internal fun onItemSettingsClick(item: CardViewItem?) {
        // Only the poll sets "active", so settings clicks do nothing until the endpoint is set up.
        if(cardViewModel.value.item.status != "active") return

        viewModelScope.launch {
            val cards = acsUseCase.getAcsCards()
            // Nothing is sent when no fetched card has the item's id, for example while the id is
            // still "temp_id" from createCard.
            cards.firstOrNull { it.id == item?.id }?.let {
                vmEventChannel.send(AcsListEvent.OnSettingsClick(it))
            }
        }
    }

    /**
     * A missing space name becomes an empty string. cardCode is always empty.
     */
    internal fun createCard(cardId: String? = null): CardViewItem {
        return CardViewItem(
            id = cardId ?: "temp_id",
            cardName = "HID",
            userName = preference.userEmail,
            spaceName = settings.currentSpaceName ?: "",
            status = "inactive",
            cardColor = io.drasalio.android.core.R.color.colorHid,
            cardCode = ""
        )
    }


    sealed class AcsListEvent {
        class OnSettingsClick(val card: AcsVirtualCard) : AcsListEvent()
        data object OnSetupFinishedOk : AcsListEvent()
        data object OnConfirmDialog : AcsListEvent()
        data object ShowNoCardAvailableDialog : AcsListEvent()
    }

    companion object {
        private val logger = Logger.withTag(HidFragmentViewModel::class.java.simpleName)
    }

}
