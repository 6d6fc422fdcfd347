/*
 * Refreshes the saved space and tenant settings in the background. The work only starts when the
 * repository holds a non-blank session token. It runs on viewModelScope, waits, and then fetches
 * the space settings before the tenant settings.
 */
package io.drasalio.core.presentation.space

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.drasalio.shared.common.domain.useCase.GetAndSaveSpaceSettingsUseCase
import io.drasalio.shared.common.domain.useCase.GetAndSaveTenantSettingsUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.time.Duration.Companion.seconds

class CurrentSpaceViewModel(
    private val getSpaceSettings: GetAndSaveSpaceSettingsUseCase,
    private val settingsRepository: SettingsRepository,
    private val getTenantSettings: GetAndSaveTenantSettingsUseCase,
) : ViewModel() {
    fun getSpaceSettings() {
        settingsRepository.sessionToken?.takeUnless { it.isBlank() }?.let {
            viewModelScope.launch(Dispatchers.Default) {
                delay(4.2.seconds)
                // If no current space id is stored, the coroutine returns here, so neither the
                // space settings nor the tenant settings are fetched.
                getSpaceSettings.invoke(
                    GetAndSaveSpaceSettingsUseCase.Params(
                        settingsRepository.currentSpaceId ?: return@launch
                    )
                )
                getTenantSettings.invoke()
            }
        }
    }
}
