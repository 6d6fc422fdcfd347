/*
 * Flips isExpanded on the category chosen by query, but only while the suggestions state holds
 * content; in any other state it does nothing.
 */
package com.belretec.messenger.chat

class ToggleItemSelection(
    private val owner: ArticleViewModel,
    private val query: String
) {
    suspend fun run() {
        val flow = owner.suggestionsState
        @Suppress("UNCHECKED_CAST")
        val state = flow.value as? ContentState<List<KnowledgeBaseCategoryWithArticles>> ?: return
        val call = ArticleViewModel.updateCategory(state.items, query) { it.copy(isExpanded = !it.isExpanded) }
        flow.emit(ContentState(call))
    }
}
