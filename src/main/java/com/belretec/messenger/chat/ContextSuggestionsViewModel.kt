/*
 * Loads up to three top knowledge base articles into suggestionsState, which starts as
 * ForegroundNotice.INSTANCE and moves to a success or error state; the repository's article and
 * category caches are emptied when the view model is cleared.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.MutableStateFlow

class ContextSuggestionsViewModel(
    internal val repository: KnowledgeBaseRepository,
    private val settings: Cancelable,
    internal val navigationRouter: DeferredNavigator
) : BaseViewModel2() {

    val suggestionsState = MutableStateFlow<BaseNotice>(ForegroundNotice.INSTANCE)

    /**
     * Read once at construction, so a later change to the knowledge base type does not affect this
     * instance.
     */
    private val isNativeKnowledge = ((settings as SettingsRepositoryImpl2).settingsStorage as SettingsStore).getKnowledgeBaseType() == BulletinBoardRepository.NativeKnowledge

    suspend fun loadContextSuggestions() {
        try {
            // Without native knowledge an empty list is shown first; the top articles are still fetched
            if (!isNativeKnowledge) {
                suggestionsState.emit(SuccessState2(emptyList<ArticleSummary>()))
            }
            val loadContextSuggestions = repository.fetchTopArticles(3)
            suggestionsState.emit(SuccessState2(loadContextSuggestions))
        } catch (e: Exception) {
            // Any failure in the block, including from the emits, is logged and becomes an error
            // state holding the exception's toString text.
            Logger.log(2, "Failed to suggest from context articles", null, e)
            suggestionsState.emit(ErrorState2(e.toString()))
        }
    }

    override fun onCleared() {
        super.onCleared()
        repository.articleCache.clear()
        repository.categoryCache.clear()
    }
}
