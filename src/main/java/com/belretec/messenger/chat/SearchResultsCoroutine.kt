/*
 * Turns the fragment's typed text into paged search results. Text changes pass through a callback
 * flow and are debounced, trimmed and deduplicated. Each query then becomes a search action, and
 * its result pages are submitted to the adapter.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

suspend fun SearchFragment.collectSearchResults() = with(viewModel) {
    callbackFlow {
        textWatcher { text: CharSequence -> trySend(text) }
        awaitClose()
    }
        .map { text: CharSequence -> text.toString() }
        .debounce(1000)
        .map { query: String -> query.trim() }
        .distinctUntilChanged()
        .transformLatest { query: String ->
            when {
                // Blank input resets the search and emits no pages.
                query.isEmpty() -> sendAction(ChatSearchAction.ResetSearch)
                else -> {
                    sendAction(ChatSearchAction.NewQuery(query = query))
                    emitAll(searchResults(query))
                }
            }
        }
        .collectLatest {
            adapter.submitData(lifecycle, it)
        }
}
