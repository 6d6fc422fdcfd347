/*
 * Decides where the first screen leads. Intents arrive through applyIntent. On the first Appeared,
 * the code checks the stored tokens and target id, starts user-session setup when they are
 * present, and sends one navigation event into a buffered channel that the screen collects from
 * vmEventFlow. The other two intents only write values to preferences.
 */
package io.drasalio.core.presentation.start

import androidx.lifecycle.viewModelScope
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.core.InitUserSessionUseCase
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.core.presentation.base.viewmodel.VMIntent
import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.shared.feature.myspace.domain.model.Role
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartFragmentViewModel(
    private val preferences: PreferencesRepository,
    private val settings: SettingsRepository,
    private val initUserUC: InitUserSessionUseCase
) : BaseIntentViewModel<StartFragmentViewModel.StartState, StartFragmentViewModel.StartIntent>(StartState) {

    /**
     * Set before any work, so a later Appeared intent returns at once and sends no second event.
     */
    private var hasAppeared = false

    /**
     * Buffered, so send does not suspend while no collector is active; receiveAsFlow delivers each
     * event to only one collector.
     */
    private val vmEventChannel = Channel<StartEvent>(Channel.BUFFERED)
    val vmEventFlow: Flow<StartEvent> = vmEventChannel.receiveAsFlow()

    override suspend fun applyIntent(intent: StartIntent) {
        when (intent) {
            StartIntent.Appeared -> appeared()
            is StartIntent.SaveInvitationCode -> saveInvitationCode(intent.code)
            is StartIntent.SetPhoneNumberRequired -> saveIsPhoneNumberRequired(intent.required)
        }
    }

    private suspend fun appeared() = withContext(Dispatchers.Default) {
        if (hasAppeared) return@withContext
        hasAppeared = true

        if (isUserAuthorized()) {
            // initUser launches in viewModelScope and returns at once, so the event below is sent
            // without waiting for initUserUC to finish.
            initUser()

            // A role set holding PRE_TENANT picks the arrival event; any other set, including an
            // empty one, gives OnUserInitialized.
            if (settings.userRoles.contains(Role.PRE_TENANT)) {
                vmEventChannel.send(StartEvent.OnArrivalUserInitialized)
            } else {
                vmEventChannel.send(StartEvent.OnUserInitialized)
            }
        } else {
            vmEventChannel.send(StartEvent.OnNavigateAuth)
        }
    }

    private fun saveInvitationCode(code: String) {
        preferences.invitationCode = code
    }

    private fun saveIsPhoneNumberRequired(isPhoneNumberRequired: Boolean) {
        preferences.isPhoneNumberRequiredWhenInvite = isPhoneNumberRequired
    }

    private fun isUserAuthorized(): Boolean {
        val authToken = settings.authToken
        val refreshToken = settings.sessionToken
        val targetId = preferences.targetId
        // True only if authToken is not blank, sessionToken is non-null and non-empty (whitespace
        // passes), and targetId is not blank; a null sessionToken turns the middle term false
        // through the elvis default.
        return authToken.isNullOrBlank().not() && refreshToken?.isEmpty()?.not() ?: false && targetId.isBlank()
            .not()
    }

    private fun initUser(): Job = viewModelScope.launch {
        initUserUC.invoke()
    }

    sealed class StartEvent {
        data object OnUserInitialized : StartEvent()
        data object OnArrivalUserInitialized : StartEvent()
        data object OnUserNotInitialized : StartEvent()
        data object OnNavigateAuth : StartEvent()
    }

    sealed interface StartIntent : VMIntent {
        data object Appeared : StartIntent
        class SaveInvitationCode(val code: String) : StartIntent
        class SetPhoneNumberRequired(val required: Boolean) : StartIntent
    }

    /**
     * A single stateless object, since this screen keeps no state of its own.
     */
    data object StartState : VMState
}
