package com.belretec.messenger.chat

import kotlinx.coroutines.flow.collectLatest

class SearchResultCollector(
    private val viewModel: SearchFragment,
    private val binding: SearchArticlesBinding
) {
    // Loads the pages for the current search text and hands each new result on, dropping stale ones
    suspend fun collect(): Unit {
        // The query is read once, so text typed after collection starts does not change the pages
        // being loaded.
        val query = this.binding.toolbar.editTextSearch.text.toString()
        // collectLatest cancels the previous submit when newer paging data arrives.
        this.viewModel.viewModel.loadPagedMessages(query).collectLatest(SubmitPagingDataLambda(viewModel))
    }
}
