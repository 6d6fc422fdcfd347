/*
 * Resolves the selected language, gets a conversation flow from performSearch, debounces it and
 * writes each state into contentLiveData, suspending until the flow ends.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

private const val SEARCH_DEBOUNCE_MS = 1000L

@OptIn(FlowPreview::class)
internal suspend fun ChatSearchViewModel.runConversationSearch(conversationId: String?) {
    val language = (settingsRepository as SettingsRepositoryImpl2).selectedLanguage

    val searchResults = performSearch(conversationId, component, language)

    collectJob?.cancel()

    @Suppress("UNCHECKED_CAST")
    val search = (SetupStateFlow(searchResults, this) as Flow<SealedState>)
        .debounce { state ->
            if (contentLiveData.value is Idle2 &&
                state is ConversationContent
            ) {
                SEARCH_DEBOUNCE_MS
            } else {
                0L
            }
        }
        .flowOn(dispatchers.ioDispatcher)

    search.collect { state ->
        contentLiveData.value = state
    }
}

private suspend fun performSearch(
    conversationId: String?,
    component: ChatComponent,
    language: String
): Flow<ConversationState> {
    // Stops jobs still running in the component scope before fetching again.
    component.scope.coroutineContext.cancelChildren()

    return withContext(component.dispatchersProvider.ioDispatcher) {
        // A null id always takes the initial fetch.
        if (conversationId != null && component.hasConversationIdStored(conversationId)) {
            component.fetchCachedConversation(conversationId, language)
        } else {
            component.fetchInitialConversation(conversationId, language)
        }
    }
}
