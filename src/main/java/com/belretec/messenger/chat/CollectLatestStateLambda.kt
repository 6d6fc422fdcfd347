/*
 * Passes each suggestions state to the fragment, cancelling unfinished handling when a newer state
 * arrives.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.collectLatest

class CollectLatestStateLambda(val fragment: ElevioBoardFragment2) {
    suspend fun run() {
        fragment.viewModel.suggestionsState.collectLatest { fragment.handleEvent(it) }
    }
}
