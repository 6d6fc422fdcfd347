/*
 * Streams the view model's paged article results for one input into this collector.
 */
package com.belretec.messenger.chat

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Pair<PagingData<ArticleSummary>, String>>.loadFlow(
    input: String,
    source: SearchArticlesViewModel
) {
    val flowInput = input

    val articlesFlow = source.getPagedArticles(flowInput)

    // Suspends until the source flow completes, re-emitting each pair unchanged.
    emitAll(articlesFlow)
}
