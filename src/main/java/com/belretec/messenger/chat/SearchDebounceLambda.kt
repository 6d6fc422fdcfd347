/*
 * Turns the fragment's search input into paged article results. The text is debounced, trimmed and
 * deduplicated before a load starts, and a newer query cancels any load or collection still
 * running for an older one.
 */
package com.belretec.messenger.chat

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class SearchDebounceLambda(
        private val searchFragment: KnowledgeBaseSearchFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = searchFragment.viewModel
        val queries = callbackFlow<CharSequence?> { collectSearchInput(searchFragment) }
        // Input is only passed on once it has been stable for one second
        val debounced = queries.map { it.toString() }.debounce(1000L)
        // Trimming before distinctUntilChanged makes "cat" and "cat " count as one query, so the
        // second one starts no new load.
        val results = debounced.map { it.trim() }
                .distinctUntilChanged()
                .transformLatest<String, Pair<PagingData<ArticleSummary>, String>> { loadFlow(it, viewModel) }
        results.collectLatest(SearchResultsCollector(searchFragment))
    }
}
