/*
 * Feeds each article adapter load state to updateLoadStates; collectLatest cancels an unfinished
 * update once a newer state arrives.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.collectLatest

class LoadStateCollector(val viewModel: KnowledgeBaseSearchFragment) {
    internal suspend fun collectLoadStates() {
        val loadStateFlow = viewModel.articleAdapter.loadStateFlow
        loadStateFlow.collectLatest { updateLoadStates(it, viewModel) }
    }
}
