/*
 * Renders the fragment from the latest items, bulletin and loading states, merged into one stream.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

suspend fun ArticleDetailsDialogFragment.collectCombinedState() {
    // combine emits only after each of the three flows has emitted once, and collectLatest cancels
    // a render still running when newer values arrive.
    combine(
        viewModel.uiItemsState,
        viewModel.bulletinState,
        viewModel.loadingState,
        TripleZipper
    ).collectLatest(
        StateTripleRenderer(this)::render
    )
}
