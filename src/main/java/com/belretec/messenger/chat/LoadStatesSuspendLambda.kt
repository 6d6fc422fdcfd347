package com.belretec.messenger.chat

import androidx.paging.CombinedLoadStates

/**
 * Passes each paging load-state update to the search fragment's updateLoadState.
 */
suspend fun updateLoadStates(loadStates: CombinedLoadStates, searchFragment: KnowledgeBaseSearchFragment) {
    searchFragment.updateLoadState(loadStates)
}
