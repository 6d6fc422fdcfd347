/*
 * Runs an Airfob screen by holding state flows for the UI to observe: a Bluetooth flag, the info
 * text and its visibility, the activate button and the shown card. onAppear starts Airfob and
 * loads a card. checkAirfobReady picks a stored card and sets the screen from its status string.
 * Activation failures and Airfob start failures become snackbar messages. Settings taps reach the
 * UI as one-shot events through a channel. onActivateClick does nothing until checkAirfobReady has
 * found a card, since only that call sets card.
 */
package io.drasalio.acs.presentation.airfob

import androidx.lifecycle.viewModelScope

import co.touchlab.kermit.Logger

import io.drasalio.acs.domain.usecase.GetAcsUseCase
import io.drasalio.acs.domain.usecase.airfob.ActivateAirfobCardUseCase
import io.drasalio.acs.presentation.cards.CardItemViewModel
import io.drasalio.android.acs.R
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.airfob.StartAirfobUseCase
import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.core.domain.model.toUiModel
import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import io.drasalio.core.presentation.model.acs.CardViewItem
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AirfobFragmentViewModel(
    private val resources: AppResources,
    private val acsUseCase: GetAcsUseCase,
    private val startAirfobUseCase: StartAirfobUseCase,
    private val activateAirfobCardUseCase: ActivateAirfobCardUseCase,
    private val preference: PreferencesRepository,
    private val settings: SettingsRepository
) : BaseViewModel() {

    /**
     * Buffered, so events sent while nothing collects are kept; receiveAsFlow hands each event to
     * one collector only.
     */
    private val vmEventChannel = Channel<Event>(Channel.BUFFERED)
    val vmEventFlow: Flow<Event> = vmEventChannel.receiveAsFlow()

    val isBluetoothOff = MutableStateFlow(false)
    val isInfoVisible = MutableStateFlow(true)
    val infoText = MutableStateFlow(
        resources.getString(R.string.label_card_activated_info)
    )
    val btnActivateVisibility = MutableStateFlow(false)

    /**
     * Starts as a placeholder with no settings callback, so settings taps do nothing until
     * onAppear or checkAirfobReady replaces it.
     */
    val cardViewModel = MutableStateFlow(
        CardItemViewModel(
            item = createTempCard(),
            resources = resources
        )
    )

    /**
     * Written only by checkAirfobReady and read by onActivateClick.
     */
    private var card: AcsVirtualCard? = null

    /**
     * Starting Airfob and the card lookup run as two separate coroutines, so neither waits for the
     * other. A null or unmatched itemId leaves the placeholder card in place.
     */
    fun onAppear(itemId: String?) {
        viewModelScope.launch {
            val result = startAirfobUseCase()
            if (result is Result.Error) {
                showSnackBarMessage(result.error)
            }
        }
        itemId?.let { itemId ->
            viewModelScope.launch {
                acsUseCase.getAcsCards().firstOrNull { it.id == itemId }?.let {
                    cardViewModel.value = CardItemViewModel(
                        item = it.toUiModel(),
                        resources = resources,
                        onCardSettings = ::onItemSettingsClick
                    )
                }
            }
        }
    }

    fun checkAirfobReady(cardId: String) {
        // Looks in the cards stored in preferences, not in the use case list that onAppear and the
        // settings click search.
        card = preference.acsVirtualCards.firstOrNull { it.id == cardId }
        card?.let { item ->
            cardViewModel.update {
                it.copy(
                    item = item.toUiModel(),
                    onCardSettings = if (item.status == "active") {
                        ::onItemSettingsClick
                    } else {
                        null
                    },
                )
            }

            // For "active", info is shown and the button hidden; for "inactive", the button is
            // shown and info is untouched; any other status hides the button. With no match, info
            // is hidden and the button keeps its last value.
            if (item.status == "active") {
                isInfoVisible.value = true
            }
            btnActivateVisibility.value = item.status == "inactive"
        } ?: run {
            isInfoVisible.value = false
        }
    }

    /**
     * A null space name becomes an empty string.
     */
    private fun createTempCard(): CardViewItem {
        return CardViewItem(
            id = "temp_id",
            cardName = "Airfob",
            userName = preference.userEmail,
            spaceName = settings.currentSpaceName ?: "",
            status = "inactive",
            cardColor = io.drasalio.android.core.R.color.colorAirfob,
            cardCode = ""
        )
    }

    private fun onItemSettingsClick(item: CardViewItem?) {
        // Checks the status of the card on screen, not of the tapped item. The event is sent only
        // if the use case list has a card with the same id.
        if (cardViewModel.value.item.status != "active") {
            return
        }
        viewModelScope.launch {
            acsUseCase.getAcsCards().firstOrNull { it.id == item?.id }?.let {
                vmEventChannel.send(
                    Event.OnSettingsClick(it)
                )
            }
        }
    }

    /**
     * Runs on Dispatchers.IO, and success changes no state.
     */
    val onActivateClick: () -> Unit = {
        viewModelScope.launch(Dispatchers.IO) {
            card?.let {
                when (val result = activateAirfobCardUseCase(it)) {
                    is Result.Success -> Unit
                    is Result.Error -> showSnackBarMessage(result.error)
                }
            }
        }
    }

    sealed class Event {

        data object OnOpenDeleteCardConfirmationDialog : Event()

        class OnSettingsClick(val card: AcsVirtualCard) : Event()
    }

    companion object {
        private val logger = Logger.withTag("AirfobFragmentViewModel")
    }
}
