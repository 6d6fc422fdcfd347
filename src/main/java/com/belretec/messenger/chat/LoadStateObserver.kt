/*
 * Collects the search fragment's adapter load states, handing only the latest to
 * LoadStatesCollector.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.collectLatest

class LoadStateObserver(private val viewModel: SearchFragment) {
    suspend fun observe() {
        val loadStateFlow = viewModel.searchAdapter.loadStateFlow
        loadStateFlow.collectLatest(LoadStatesCollector(viewModel))
    }

}
