/*
 * Fetches paged articles for the toolbar's current search text through the owner's view model and
 * collects only the latest emission into search results.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.collectLatest

class SearchCollector(
    private val owner: KnowledgeBaseSearchFragment,
    private val input: SearchArticlesBinding
) {
    suspend fun run() {
        val receiver = owner.viewModel
        val call = receiver.getPagedArticles(input.toolbar.editTextSearch.text.toString())
        call.collectLatest(SearchResultsCollector(owner))
    }
}
