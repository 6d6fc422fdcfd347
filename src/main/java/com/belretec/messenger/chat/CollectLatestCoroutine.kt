/*
 * Applies each settings value from the repository flow through collectState.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.collectLatest

class CollectLatestCoroutine(private val viewModel: OverviewFragment) {
    suspend fun run() {
        // A collectState call that is still running is cancelled once newer settings arrive.
        viewModel.viewModel.settingsRepository.observe().collectLatest { settings ->
            viewModel.collectState(settings)
        }
    }

}
