/*
 * Reads the stored endpoint and organization identifiers, fetches the matching form off the main
 * thread, and publishes either the form or an error through uiState.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FormViewModel.loadForm(repository: FormRepository) {
        val endpointId = (settingsComponent.settingsRepository.settingsStorage as SettingsStore).sharedPreferences.getString("friendlyEndpointId", null)
        val organizationId = (settingsComponent.settingsRepository.settingsStorage as SettingsStore).sharedPreferences.getString("friendlyOrganizationId", null)
        // Missing or empty identifiers publish an error without fetching anything.
        if (endpointId.isNullOrEmpty() || organizationId.isNullOrEmpty()) {
            uiState.value = FormErrorState()
            return
        }

        val result = withContext(Dispatchers.IO) {
            // getOrThrow rethrows a failed repository result, so runCatching captures it together
            // with any thrown exception.
            runCatching { repository.fetchForm(endpointId, organizationId).getOrThrow() }
        }

        selectedForm = result.getOrNull()

        if (result.isSuccess && selectedForm != null) {
            uiState.value = FormRequested(selectedForm!!, formAnswers)
        } else {
            uiState.value = FormErrorState(result.exceptionOrNull())
        }
    }
