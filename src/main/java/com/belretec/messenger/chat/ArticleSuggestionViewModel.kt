/*
 * Holds the suggested-articles status for the chat screen. The status starts as Idle, and
 * construction launches a load only when settings.hasElevioKnowledgeBase is true. That load
 * replaces the status with the fetched articles or an error.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ArticleSuggestionViewModel(
    private val repository: ContextAwareRepository,
    internal val settings: SettingsRepositoryImpl2,
    internal val navigationRouter: DeferredNavigator
) : BaseViewModel2() {

    internal val suggestionsState = MutableStateFlow<Status>(Idle.instance)

    init {
        if (settings.hasElevioKnowledgeBase) {
            viewModelScope.launch {
                suggestionsState.value = loadSuggestions()
            }
        }
    }

    internal suspend fun loadSuggestions(): Status {
        return try {
            if (!settings.hasElevioKnowledgeBase) {
                ContentState(emptyList<ArticleSummary>())
            }
            val articles = repository.getSuggestedArticles()
            ContentState(articles)
        } catch (exception: Exception) {
            // Any exception from the repository becomes an ErrorState carrying the exception's
            // toString text instead of propagating.
            Logger.e(message = "Failed to suggest from context articles", throwable = exception)
            ErrorState(exception.toString())
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Empties the repository's cache once this view model is destroyed.
        repository.cache.clear()
    }
}
