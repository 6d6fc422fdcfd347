/*
 * Drives the main screen's lifecycle work by turning each MainIntent into background jobs on
 * viewModelScope, and reports one-off outcomes as MainEvent values through a single channel. On
 * create it follows space settings, checks whether an update is required, extends the token after
 * a delay and stores whether the current space has important contacts. Resume and pause each hand
 * their work to two launched blocks. A separate collector set up at construction asks the activity
 * to recreate itself.
 */
package io.drasalio.core.presentation.main

import androidx.lifecycle.viewModelScope
import io.drasalio.core.domain.airfob.StartAirfobUseCase
import io.drasalio.core.domain.airfob.StopAirfobUseCase
import io.drasalio.core.domain.hid.StartHidUseCase
import io.drasalio.core.domain.hid.StartScanningUseCase
import io.drasalio.core.domain.hid.StopScanningUseCase
import io.drasalio.core.domain.useCase.GetImportantContactsUseCase
import io.drasalio.core.domain.useCase.core.CheckUpdateRequiredUseCase
import io.drasalio.core.domain.useCase.core.ExtendTokenUseCase
import io.drasalio.core.domain.useCase.core.GetOnAppRecreatedUseCase
import io.drasalio.core.domain.useCase.space.GetCurrentSpaceSettingsFlowUseCase
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class MainViewModel(
    private val getOnAppRecreate: GetOnAppRecreatedUseCase,
    internal val initHid: StartHidUseCase,
    internal val startScanningHid: StartScanningUseCase,
    internal val stopScanningHid: StopScanningUseCase,
    internal val initAirfob: StartAirfobUseCase,
    internal val stopAirfob: StopAirfobUseCase,
    private val checkUpdate: CheckUpdateRequiredUseCase,
    private val extendToken: ExtendTokenUseCase,
    private val getImportantContactsUseCase: GetImportantContactsUseCase,
    private val getCurrentSpaceSettingsFlow: GetCurrentSpaceSettingsFlowUseCase,
    private val settings: SettingsRepository,
) : BaseIntentViewModel<MainState, MainIntent>(MainState) {
    /**
     * BUFFERED lets send return without waiting for a collector until the buffer fills, and
     * receiveAsFlow hands each event to just one collector.
     */
    internal val vmEventChannel = Channel<MainEvent>(Channel.BUFFERED)
    val vmEventFlow: Flow<MainEvent> = vmEventChannel.receiveAsFlow()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Each emission from the recreate flow produces one RecreateActivity event, for as
            // long as viewModelScope is active.
            getOnAppRecreate().collect {
                vmEventChannel.send(MainEvent.RecreateActivity)
            }
        }
    }

    override suspend fun applyIntent(intent: MainIntent) {
        when (intent) {
            MainIntent.OnCreate -> onCreate()
            MainIntent.OnResume -> onResume()
            MainIntent.OnPause -> onPause()
        }
    }

    internal suspend fun onCreate() {
        viewModelScope.launch {
            // collectLatest cancels the handling of an older settings value as soon as a newer one
            // arrives.
            getCurrentSpaceSettingsFlow().collectLatest(MainViewModelOnCreateClosure2x1(this@MainViewModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            val result = checkUpdate()
            // A failed check yields null and a false result is ignored, so only a definite true
            // shows the dialog.
            if (result.getOrNull() == true)
                vmEventChannel.send(MainEvent.ShowUpdateDialog)
        }

        viewModelScope.launch {
            delay(6.9.seconds)
            extendToken()
        }

        viewModelScope.launch {
            // Without a current space id nothing is looked up and the stored flag keeps its old
            // value.
            val ccid = settings.currentSpaceId ?: return@launch
            val hasImportantContacts = getImportantContactsUseCase(
                GetImportantContactsUseCase.Params(ccid)
            ).getOrNull()?.isNotEmpty() ?: return@launch
            settings.hasCurrentSpaceImportantContacts = hasImportantContacts
        }
    }

    /**
     * coroutineScope waits for both launched blocks to finish before returning the second block's
     * Job, so applyIntent suspends until resume work completes.
     */
    internal suspend fun onResume(): Job = coroutineScope {
        launch(Dispatchers.Main.immediate, block = MainViewModelOnResumeClosure2x1(this@MainViewModel))
        launch(block = MainViewModelOnResumeClosure2x2(this@MainViewModel))
    }

    internal suspend fun onPause(): Job = coroutineScope {
        launch(block = MainViewModelOnPauseClosure2x1(this@MainViewModel))
        launch(block = MainViewModelOnPauseClosure2x2(this@MainViewModel))
    }
}
