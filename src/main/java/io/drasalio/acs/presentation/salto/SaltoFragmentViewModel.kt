/*
 * Runs the unlock screen for a single virtual access card and acts as the listener that the Salto
 * unlock use case reports back to. unlock() passes this object and the card to the use case. Its
 * callbacks then set the title, info and retry state flows right away and push one-time events
 * into a buffered channel. The screen collects vmEventFlow to play videos, log analytics, show
 * dialogs, open settings or close. Deleting the card and toggling settings are separate paths
 * driven by the card view model and screen clicks.
 */
package io.drasalio.acs.presentation.salto

import androidx.lifecycle.viewModelScope
import io.drasalio.acs.domain.usecase.GetAcsUseCase
import io.drasalio.acs.domain.usecase.UnlockSaltoAcsUseCase
import io.drasalio.acs.domain.usecase.VibrationUseCase
import io.drasalio.acs.domain.usecase.impl.UnlockSaltoAcsUseCaseImpl
import io.drasalio.acs.presentation.cards.CardItemViewModel
import io.drasalio.android.acs.R
import io.drasalio.android.core.R as CoreR
import io.drasalio.core.analytics.model.AnalyticsEvent
import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.core.domain.model.toUiModel
import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import io.drasalio.core.presentation.model.acs.CardViewItem
import io.drasalio.core.resources.AppResources
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

public class SaltoFragmentViewModel(
  private val card: AcsVirtualCard,
  private val resources: AppResources,
  private val unlockUseCase: UnlockSaltoAcsUseCase,
  private val acsUseCase: GetAcsUseCase,
  private val vibrationUC: VibrationUseCase
) : BaseViewModel(), UnlockSaltoAcsUseCaseImpl.SaltoListener {

  private var isSettingsOpened = false

  /**
   * Buffered, so a send from a launched coroutine seldom suspends. Because vmEventFlow reads it
   * with receiveAsFlow, each event reaches only one collector, and only once.
   */
  internal val vmEventChannel = Channel<AcsListEvent>(Channel.BUFFERED)

  public val vmEventFlow: Flow<AcsListEvent> = vmEventChannel.receiveAsFlow()

  public val titleText: MutableStateFlow<String> = MutableStateFlow("")
  public val infoText: MutableStateFlow<String> = MutableStateFlow("")

  public val retryVisibility: MutableStateFlow<Boolean> = MutableStateFlow(false)
  public val videoContainerVisibility: MutableStateFlow<Boolean> = MutableStateFlow(true)

  /**
   * Built from the card's UI model. The detail and settings callbacks are closure objects that
   * hold a reference to this view model.
   */
  public var cardViewModel: CardItemViewModel = CardItemViewModel(
    item = card.toUiModel(),
    resources,
    onCardDetail = SaltoFragmentViewModelCardViewModelClosure(this),
    onCardSettings = SaltoFragmentViewModelCardViewModelClosure2(this)
  )

  /**
   * A retry tap only launches the retry closure in viewModelScope.
   */
  public val onRetryClick: () -> Unit = {
    viewModelScope.launch(block = SaltoFragmentViewModelOnRetryClickClosure1x1(this))
  }

  public sealed class AcsListEvent {
    public class OnAnalyticsEvent(public val event: AnalyticsEvent) : AcsListEvent()

    /**
     * The default 7000 ms delay is the one onCloseScreen uses.
     */
    public class OnCloseScreen(public val delay: Long = 7_000L) : AcsListEvent()

    /**
     * The duration stays null unless given. The success video is sent without one, while the hand
     * and error videos pass 500 ms.
     */
    public class OnSetVideo(
      public val video: Int,
      public val duration: Long? = null
    ) : AcsListEvent()

    public data object OnConfirmDialog : AcsListEvent()

    public data object OnRetryClick : AcsListEvent()

    public data object OnSettingsClick : AcsListEvent()
  }

  /**
   * Only asks the screen to confirm. The deletion itself happens when deleteCard is called.
   */
  internal fun onDeleteCardClick(item: CardViewItem) {
    viewModelScope.launch { vmEventChannel.send(AcsListEvent.OnConfirmDialog) }
  }

  /**
   * Passing this as the listener is what routes the use case's progress into the overrides at the
   * end of the class.
   */
  public fun unlock() {
    viewModelScope.launch {
      unlockUseCase.unlockDoor(this@SaltoFragmentViewModel, card)
    }
  }

  public fun deleteCard() {
    viewModelScope.launch {
      // If the result is true, the logout message is shown and the delete closure is launched. If
      // it is false, only the server error message is shown.
      val result = acsUseCase.deleteAcsCard(card)
      if (result) {
        showSnackBarMessage(resources.getString(R.string.label_access_system_logout))
        viewModelScope.launch(block = SaltoFragmentViewModelDeleteCardClosure1x1(this@SaltoFragmentViewModel))
      } else showSnackBarMessage(resources.getString(CoreR.string.error_server_error))
    }
  }

  /**
   * The flag flips on every call. Both branches send OnSettingsClick, so the screen gets the event
   * each time, and the flag only tracks whether settings are open or closed.
   */
  internal fun onItemSettingsClick(item: CardViewItem) {
    if (!isSettingsOpened) {
      isSettingsOpened = true
      viewModelScope.launch {
        vmEventChannel.send(AcsListEvent.OnSettingsClick)
      }
    } else {
      viewModelScope.launch {
        vmEventChannel.send(AcsListEvent.OnSettingsClick)
      }
      isSettingsOpened = false
    }
  }

  /**
   * The reset state: active title and description, retry hidden, and the hand video with a 500 ms
   * duration.
   */
  private fun setDefaultUIState() {
    titleText.value = resources.getString(R.string.label_access_open_active)
    infoText.value = resources.getString(R.string.label_access_open_description)
    retryVisibility.value = false
    viewModelScope.launch {
      vmEventChannel.send(AcsListEvent.OnSetVideo(R.raw.access_hand, 500L))
    }
  }

  /**
   * The timeout state is the only one that shows the retry button. It also logs
   * ACS_LOCK_NOT_FOUND.
   */
  private fun setTimeoutUiState() {
    viewModelScope.launch {
      vmEventChannel.send(
        AcsListEvent.OnAnalyticsEvent(AnalyticsEvent.ACS_LOCK_NOT_FOUND)
      )
    }
    titleText.value = resources.getString(CoreR.string.title_error)
    infoText.value = resources.getString(R.string.label_access_open_not_found)
    viewModelScope.launch { vmEventChannel.send(AcsListEvent.OnSetVideo(R.raw.unlock_error, 500L)) }
    retryVisibility.value = true
  }

  /**
   * A null message falls back to the server error string. Retry visibility is left as it was.
   */
  private fun setErrorUIState(localizedMessage: String? = null) {
    viewModelScope.launch {
      vmEventChannel.send(AcsListEvent.OnAnalyticsEvent(AnalyticsEvent.ACS_UNLOCK_ERROR))
    }
    viewModelScope.launch {
      vmEventChannel.send(AcsListEvent.OnSetVideo(R.raw.unlock_error, 500L))
    }
    titleText.value = resources.getString(CoreR.string.title_error)
    if (localizedMessage != null) {
      infoText.value = localizedMessage
    } else {
      infoText.value = resources.getString(CoreR.string.error_server_error)
    }
  }

  // resultCode 2 means unlocked, 30 means the key has been processed
  private suspend fun setOpenedUIState(resultCode: Int) {
    // The analytics event is sent for every result code, including rejected ones.
    viewModelScope.launch { this@SaltoFragmentViewModel.vmEventChannel.send(AcsListEvent.OnAnalyticsEvent(AnalyticsEvent.ACS_UNLOCK_INVOKED)) }
    infoText.value = when (resultCode) {
      2 -> resources.getString(R.string.label_access_open_unlocked)
      30 -> resources.getString(R.string.label_access_open_processed)
      else -> resources.getString(R.string.label_access_open_rejected)
    }
    // For example, code 30 shows the processed text, the success video and a 200 ms vibration.
    // Code 5 shows the rejected text with no video or vibration.
    when (resultCode) {
      2, 30 -> {
        val openEvent = AcsListEvent.OnSetVideo(R.raw.unlock_success)
        viewModelScope.launch { vmEventChannel.send(openEvent) }
        vibrationUC(200.toDuration(DurationUnit.MILLISECONDS))
      }
      else -> Unit
    }
  }

  override fun onSaltoError(msg: String?) {
    setErrorUIState(msg)
  }

  override fun onLockFound() {
    // Only the title changes here, so the info text keeps its earlier value.
    titleText.value = resources.getString(R.string.label_access_open_found)
  }

  /**
   * Maps the use case callback to result code 30.
   */
  override fun onKeyProcessed() {
    viewModelScope.launch {
      setOpenedUIState(30)
    }
  }

  /**
   * Maps the use case callback to result code 2.
   */
  override fun onAccessGranted() {
    viewModelScope.launch {
      setOpenedUIState(2)
    }
  }

  override fun onCloseScreen() {
    viewModelScope.launch {
      vmEventChannel.send(AcsListEvent.OnCloseScreen())
    }
  }

  override fun onDefaultState() {
    setDefaultUIState()
  }

  override fun onTimeOut() {
    setTimeoutUiState()
  }

  /**
   * Use case notifications are shown as a snackbar without changing screen state.
   */
  override fun onShowNotification(msg: String) {
    showSnackBarMessage(msg)
  }
}
