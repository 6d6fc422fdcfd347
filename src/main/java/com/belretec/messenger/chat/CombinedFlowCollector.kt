/*
 * Pairs the latest categories and suggestions states and hands each pair to a new
 * ArticlesStateCollector. Nothing is emitted until both flows have emitted once, and collectLatest
 * cancels an unfinished collect whenever either state changes.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects combined categories and suggestions flow.
 */
class CombinedFlowCollector(
    private val viewModel: OverviewFragment2,
) {
    suspend fun collectStates() {
        val categoriesFlow = viewModel.viewModel.categoriesState
        val suggestionsFlow = viewModel.viewModel.suggestionsState

        categoriesFlow
            .combine(suggestionsFlow) { categoriesState, suggestionsState ->
                categoriesState to suggestionsState
            }.collectLatest { ArticlesStateCollector(it, viewModel).collect() }
    }
}
