package com.belretec.messenger.chat

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

suspend fun OverviewFragment.observeSuggestions() {
  // collectLatest cancels handling of the previous combined state when either flow emits again.
  combine(
          flow = viewModel.categoriesState,
          flow2 = viewModel.suggestionsState,
          transform = SuggestionsCombineLambda(null),
        )
        .collectLatest(SuggestionsStateLambda(this, null))
}
