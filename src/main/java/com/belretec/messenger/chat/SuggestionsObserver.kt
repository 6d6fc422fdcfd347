/*
 * Pairs the latest categories and suggestions states once both have emitted. collectLatest cancels
 * the handler still running when a new pair arrives.
 */
@file:Suppress("UNCHECKED_CAST")

package com.belretec.messenger.chat

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

suspend fun OverviewFragment.observeSuggestions() {
  combine(
          flow = viewModel.categoriesState,
          flow2 = viewModel.suggestionsState,
          transform = { first, second -> first to second },
        )
        .collectLatest(SuggestionsStateLambda(this, null) as suspend (Pair<Any, Any>) -> Unit)
}
