/*
 * Backs an airfob settings screen by handling logout and preference changes, each of which can
 * lead to an app restart. Each preference path saves its flag to the repository right away, then
 * runs a use case in viewModelScope and sends OnRestartApp into a buffered channel. The screen
 * reads these events through vmEventFlow. Logout sends the restart event only when card removal
 * succeeds.
 */
package io.drasalio.acs.presentation.airfob

import androidx.lifecycle.viewModelScope
import androidx.preference.Preference
import io.drasalio.acs.domain.usecase.airfob.RemoveAirfobCardUseCase
import io.drasalio.acs.domain.usecase.airfob.UpdateAirfobRunInBackgroundUseCase
import io.drasalio.acs.domain.usecase.airfob.UpdateAirfobUseNfcUseCase
import io.drasalio.android.acs.R
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AirfobSettingsFragmentViewModel(
    private val resources: AppResources,
    private val preferences: PreferencesRepository,
    private val removeAirfobCard: RemoveAirfobCardUseCase,
    private val updateAirfobUseNfcUseCase: UpdateAirfobUseNfcUseCase,
    private val updateAirfobRunInBackgroundUseCase: UpdateAirfobRunInBackgroundUseCase
) : BaseViewModel() {

    /**
     * Events sent while nothing collects wait in the buffer, and receiveAsFlow gives each event to
     * one collector only, so a restart request is not replayed.
     */
    private val vmEventChannel = Channel<Event>(Channel.BUFFERED)
    val vmEventFlow: Flow<Event> = vmEventChannel.receiveAsFlow()

    fun logout(cardId: String) {
        viewModelScope.launch {
            // An Error result is dropped: no event is sent and the app keeps running.
            when (val result = removeAirfobCard(RemoveAirfobCardUseCase.Params(cardId = cardId))) {
                is Result.Success -> {
                    vmEventChannel.send(Event.OnRestartApp)
                }
                is Result.Error -> {}
            }
        }
    }

    /**
     * The two keys are looked up from string resources on every call and matched by string
     * equality.
     */
    fun handlePreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (preference.key) {
            resources.getString(R.string.airfob_mode_preference_key) -> {
                // Mode values must be non-null Strings or the cast throws. For example, "always"
                // saves allowAirfobBackground as true, while "foreground" saves false.
                val value = newValue as String
                preference.summary = getAirfobModeSummaryByValue(value)
                val allowBgMode = getAllowBgModeByValue(value)
                preferences.allowAirfobBackground = allowBgMode
                viewModelScope.launch {
                    updateAirfobRunInBackgroundUseCase(allowBgMode)
                    vmEventChannel.send(Event.OnRestartApp)
                }
            }
            resources.getString(R.string.airfob_nfc_preference_key) -> {
                // NFC values must be Booleans; the flag is saved before the use case runs.
                preferences.allowAirfobNfc = newValue as Boolean
                viewModelScope.launch {
                    updateAirfobUseNfcUseCase(newValue)
                    vmEventChannel.send(Event.OnRestartApp)
                }
            }
            else -> return false
        }
        // Unknown keys returned false above, before any state changed.
        return true
    }

    /**
     * Any value other than "always" or "foreground" gives an empty summary.
     */
    private fun getAirfobModeSummaryByValue(value: String): String = when (value) {
        "always" -> resources.getString(R.string.title_hid_mode_always)
        "foreground" -> resources.getString(R.string.title_hid_mode_foreground)
        else -> ""
    }

    // Only the "always" mode lets the airfob run in the background
    private fun getAllowBgModeByValue(value: String): Boolean = when (value) {
        "always" -> true
        else -> false
    }

    /**
     * Sealed so a collector's when over events can be exhaustive.
     */
    sealed interface Event {
        data object OnRestartApp : Event
    }
}
