/*
 * Sets the suggestions state to Ready, then emits the freshly loaded suggestions.
 */
package com.belretec.messenger.chat

class StateRefresher(
    private val owner: ArticleSuggestionViewModel
) {
    suspend fun run() {
        val flow = owner.suggestionsState
        flow.emit(Ready.INSTANCE)
        val call = owner.loadSuggestions()
        flow.emit(call)
    }
}
