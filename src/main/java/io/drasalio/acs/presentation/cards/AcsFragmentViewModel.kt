/*
 * Runs an access-card list screen. It loads stored virtual cards into acsList as CardItemViewModel
 * rows and decides which "add method" options to offer from the ACS integration settings. UI
 * callbacks launch coroutines that post AcsListEvent values to a buffered channel, and the screen
 * reads that channel through vmEventFlow. Salto setup runs in order: startSetupSalto starts
 * authorization, continueSetupSalto exchanges the response with this object as listener, and
 * onSaltoSetupOk stores a new card and reloads the list. The plus button and helper-text flags are
 * derived flows that stay active only while something collects them.
 */
package io.drasalio.acs.presentation.cards

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.viewModelScope
import io.drasalio.acs.domain.usecase.GetAcsUseCase
import io.drasalio.acs.domain.usecase.SetupSaltoAcsUseCase
import io.drasalio.acs.domain.usecase.airfob.IssueAirfobCardUseCase
import io.drasalio.acs.domain.usecase.impl.SetupSaltoAcsUseCaseImpl
import io.drasalio.android.acs.R
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.core.domain.model.toUiModel
import io.drasalio.core.domain.useCase.messenger.HideMessengerUseCase
import io.drasalio.core.domain.useCase.messenger.ShowMessengerUseCase
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel
import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import io.drasalio.core.presentation.model.acs.CardViewItem
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.useCase.GetAcsSettingsUseCase
import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.acs.domain.usecase.IsAirfobEnabledUseCase
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

@Suppress("MagicNumber")
class AcsFragmentViewModel(
    private val resources: AppResources,
    private val saltoSetupSaltoAcsUseCase: SetupSaltoAcsUseCase,
    internal val acsUseCase: GetAcsUseCase,
    private val getCurrentSpace: GetCurrentSpaceUseCase,
    private val hidRepo: AcsHidRepository,
    private val getAcsSettings: GetAcsSettingsUseCase,
    private val preference: PreferencesRepository,
    private val hideMessengerUseCase: HideMessengerUseCase,
    private val showMessengerUseCase: ShowMessengerUseCase,
    private val isAirfobEnabledUseCase: IsAirfobEnabledUseCase,
    private val issueAirfobCardUseCase: IssueAirfobCardUseCase,
) : BaseViewModel(), SetupSaltoAcsUseCaseImpl.SaltoSetupListener {
    /**
     * With a buffered channel, a sender suspends only once the buffer is full. Because
     * receiveAsFlow is used, each event goes to a single collector and is not replayed to later
     * collectors.
     */
    internal val vmEventChannel = Channel<AcsListEvent>(Channel.BUFFERED)
    val vmEventFlow = vmEventChannel.receiveAsFlow()
    /**
     * The list starts empty, and initList checks this emptiness to choose whether to show the
     * loading indicator.
     */
    val acsList: MutableStateFlow<ImmutableList<BaseItemViewModel>> = MutableStateFlow(persistentListOf())
    val nothingVisible = MutableStateFlow(false)
    val refreshing = MutableStateFlow(false)
    val addSaltoVisibility = MutableStateFlow(false)
    val addHidVisibility = MutableStateFlow(false)
    val addAccessyVisibility = MutableStateFlow(false)
    val addParakeyVisibility = MutableStateFlow(false)
    val addAirfobVisibility = MutableStateFlow(false)

    /**
     * The five add-option flags feed the given combiner. WhileSubscribed stops the upstream when
     * no collector is present, and the value reads false until the first combination.
     */
    val plusButtonVisibility =
        combine(
            addAccessyVisibility,
            addSaltoVisibility,
            addHidVisibility,
            addParakeyVisibility,
            addAirfobVisibility,
            AcsFragmentViewModelPlusButtonVisibilityClosure(),
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * This flag updates whenever the plus-button flag or the empty-list flag changes.
     */
    val addCardHelperTextVisibility =
        combine(plusButtonVisibility, nothingVisible, AcsFragmentViewModelAddCardHelperTextVisibilityClosure())
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    val isHowItWorksVisible = MutableStateFlow(false)
    val isOpenSettingsVisible = MutableStateFlow(false)

    /**
     * The settings-driven flags are computed once at construction, but cards are only loaded when
     * initList is called.
     */
    init {
        viewModelScope.launch {
            updateSystemAvailable()
        }
    }

    /**
     * The refresh gesture reloads through initList, which also resets refreshing to false when it
     * finishes.
     */
    val onRefreshListener: () -> Unit = {
        initList()
    }

    val onAddAcsMethodClick: () -> Unit = {
        viewModelScope.launch(block = AcsFragmentViewModelOnAddAcsMethodClickClosure1x1(this@AcsFragmentViewModel))
    }

    val onAddAccessy: () -> Unit = {
        viewModelScope.launch(block = AcsFragmentViewModelOnAddAccessyClosure1x1(this@AcsFragmentViewModel))
    }

    val onAddSalto: () -> Unit = {
        viewModelScope.launch(block = AcsFragmentViewModelOnAddSaltoClosure1x1(this@AcsFragmentViewModel))
    }

    val onAddHid: () -> Unit = {
        viewModelScope.launch(block = AcsFragmentViewModelOnAddHidClosure1x1(this@AcsFragmentViewModel))
    }

    val onAddParakey: () -> Unit = {
        viewModelScope.launch(block = AcsFragmentViewModelOnAddParakeyClosure1x1(this@AcsFragmentViewModel))
    }

    /**
     * This handler is the callback object itself instead of a lambda that launches a coroutine.
     */
    val onAddAirfob: () -> Unit =
        AcsFragmentViewModelOnAddAirfobClosure(this)

    /**
     * Returns the launched Job. Visibility flags are refreshed first, then the stored cards are
     * read and mapped to rows. HID updates run last, after the list is published.
     */
    fun initList() =
        viewModelScope.launch {
            updateSystemAvailable()
            // The loading indicator shows only when no rows are visible yet, so a refresh keeps
            // the old rows on screen.
            isLoading.value = acsList.value.isEmpty()
            val cards = acsUseCase.getAcsCards()
            nothingVisible.value = cards.isEmpty()
            // These two flags are always opposite. With one stored card, for example, the empty
            // state is hidden and the settings entry is shown.
            isOpenSettingsVisible.value = cards.isNotEmpty()
            acsList.value =
                cards.map {
                    CardItemViewModel(
                        it.toUiModel(),
                        resources,
                        AcsFragmentViewModelInitListClosure1x1x1(this@AcsFragmentViewModel),
                    )
                }.toImmutableList()
            isLoading.value = false
            refreshing.value = false
            hidRepo.updateCheckingKeys()
            hidRepo.updateFromEndpointApi()
        }

    /**
     * On a settings error nothing is assigned, so every flag keeps its previous value.
     */
    private suspend fun updateSystemAvailable() {
        when (val settings = getAcsSettings()) {
            is Result.Success -> {
                // Accessy is hidden whatever the settings say.
                addAccessyVisibility.value =
                    false
                // Matching uses the first integration whose type equals "salto" ignoring case. If
                // there is no such integration, or isOn is null, the option is hidden.
                addSaltoVisibility.value =
                    settings.data.integrations
                        .firstOrNull {
                            it.cardReaderType.lowercase() == "salto"
                        }?.isOn ?: false
                val hidSettings =
                    settings.data.integrations.firstOrNull {
                        it.cardReaderType.lowercase() == "hid"
                    }
                // HID is offered only while its integration is on and the endpoint setup is not
                // yet complete.
                addHidVisibility.value = hidSettings?.isOn == true && !hidRepo.isEndpointSetUpComplete()
                // A code of zero or less is replaced by 2, and a missing integration, parameters
                // or code also gives 2. For example, 5 gives [5], 0 gives [2] and null gives [2].
                preference.hidLockServiceCodes = hidSettings
                    ?.hidParameters
                    ?.lockServiceCode
                    ?.let {
                        val validCode = if (it <= 0) 2 else it
                        listOf(validCode)
                    } ?: listOf(2)
                val parakeySettings =
                    settings.data.integrations.firstOrNull {
                        it.cardReaderType.lowercase() == "parakey"
                    }
                addParakeyVisibility.value = parakeySettings?.isOn ?: false
                // Airfob can be added only while it is enabled and no airfob card exists yet.
                val airfobOn = isAirfobEnabledUseCase().getOrNull() ?: false
                // Stored cards are read again on each call, so a newly issued card hides this
                // option on the next initList.
                addAirfobVisibility.value = airfobOn &&
                    acsUseCase.getAcsCards().none { it.acsMethodType == 3 }
                settings.data.integrations.firstOrNull {
                    it.cardReaderType.lowercase() == "nsp"
                }
            }

            is Result.Error -> {
            }
        }
    }

    /**
     * A null item is passed through unchanged to the launched block.
     */
    internal fun onItemClick(item: CardViewItem?) =
        viewModelScope.launch(block = AcsFragmentViewModelOnItemClickClosure(item, this@AcsFragmentViewModel))

    /**
     * This is the first step of the Salto flow. The authorization response received through the
     * launcher is then handed to continueSetupSalto.
     */
    fun startSetupSalto(saltoStartForResult: ActivityResultLauncher<Intent>) {
        saltoSetupSaltoAcsUseCase.processSaltoAuth(saltoStartForResult)
    }

    fun continueSetupSalto(
        resp: AuthorizationResponse,
        ex: AuthorizationException?,
    ) {
        // Loading is switched on here. It is cleared later by onSaltoSetupError or onSaltoSetupOk,
        // which the use case calls on this object as its listener.
        isLoading.value = true
        viewModelScope.launch {
            saltoSetupSaltoAcsUseCase.requestTokenWithCode(resp, ex, this@AcsFragmentViewModel)
        }
    }

    /**
     * The message may be null and is passed to showToast as it is.
     */
    override fun onSaltoSetupError(msg: String?) {
        isLoading.value = false
        showToast(msg)
    }

    fun setHowItWorksVisibility(state: Boolean) {
        isHowItWorksVisible.value = state
    }

    // Opens the detail screen of the first card.
    fun openSettings() {
        // The card is read from storage, not from acsList. If no card is stored, the coroutine
        // returns without sending an event.
        viewModelScope.launch {
            val card =
                acsUseCase.getAcsCards().firstOrNull()
            card?.let {
                vmEventChannel.send(AcsListEvent.OnItemDetailClick(it))
            } ?: run {
                return@launch
            }
        }
    }

    sealed interface AcsListEvent {
        /**
         * This is a plain class, so two events carrying the same card are not equal, unlike the
         * data class for Airfob below.
         */
        class OnItemDetailClick(
            val card: AcsVirtualCard,
        ) : AcsListEvent

        data object OnAddAcsMethodBtnClick : AcsListEvent

        data object OnAddAccessy : AcsListEvent

        data object OnAddSalto : AcsListEvent

        data object OnAddHid : AcsListEvent

        data object OnAddParakey : AcsListEvent

        data class OnAddedAirfob(
            val card: AcsVirtualCard,
        ) : AcsListEvent
    }

    /**
     * Loading is cleared right away, before the current space is read and the card is stored.
     */
    override fun onSaltoSetupOk(
        mKey: String,
        deviceId: String,
    ) {
        isLoading.value = false
        viewModelScope.launch {
            // If the current space cannot be read, no card is stored and no message is shown.
            when (val space = getCurrentSpace()) {
                is Result.Error -> {
                }

                is Result.Success -> {
                    showToast(resources.getString(R.string.title_access_system_setup_complete))
                    // The positional arguments hold an id built from the current time in
                    // milliseconds, the user email from preferences, the current space's name, and
                    // the mKey and deviceId passed to this callback.
                    val newCard =
                        AcsVirtualCard(
                            System.currentTimeMillis().toString(),
                            1,
                            "SALTO",
                            preference.userEmail,
                            space.data.name,
                            "active",
                            io.drasalio.android.core.R.color.colorSalto,
                            mKey,
                            deviceId,
                            "",
                        )
                    // The card is stored before initList, so the reload reads the new card.
                    acsUseCase.storeAcsCard(newCard)
                    initList()
                }
            }
        }
    }

    // Issues an Airfob card and emits OnAddedAirfob on success.
    internal fun addAirfobCard() {
        viewModelScope.launch {
            isLoading.value = true
            when (val result = issueAirfobCardUseCase()) {
                is Result.Success -> {
                    // initList starts its own coroutine and is not awaited. The event can
                    // therefore arrive before the reloaded list is published.
                    initList()
                    vmEventChannel.send(AcsListEvent.OnAddedAirfob(result.data))
                }
                is Result.Error -> showSnackBarMessage(result.error)
            }
            // Loading is cleared after either branch, while any reload started by initList may
            // still be running.
            isLoading.value = false
        }
    }

    /**
     * Pausing shows the messenger again. Expanding the add methods hides it, and collapsing them
     * shows it.
     */
    fun onPause() {
        viewModelScope.launch {
            showMessengerUseCase()
        }
    }

    fun onAddMethodsExpand() {
        viewModelScope.launch {
            hideMessengerUseCase()
        }
    }

    fun onAddMethodsCollapse() {
        viewModelScope.launch {
            showMessengerUseCase()
        }
    }
}
