/*
 * Runs three steps in sequence: it emits BackgroundNotice to suggestionsState, fetches the
 * collection id, and then reloads the context suggestions.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope

class StateRefreshLambda(private val owner: ContextSuggestionsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.suggestionsState.emit(BackgroundNotice.INSTANCE)
        owner.repository.fetchCollectionId()
        owner.loadContextSuggestions()
    }
}
