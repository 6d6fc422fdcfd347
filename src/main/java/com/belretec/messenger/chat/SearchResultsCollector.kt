package com.belretec.messenger.chat

import androidx.paging.PagingData
import androidx.paging.map
import kotlin.jvm.internal.Ref

/**
 * Shows one search's pages on the search screen: the no-results text for its terms, then the
 * articles as rows, the first flagged as the first of this load. Written from its callers
 * (SearchDebounceLambda; SearchCollector names it PagingPairLambda), as no file declares it.
 */
class SearchResultsCollector(
    private val owner: KnowledgeBaseSearchFragment
) : suspend (Pair<PagingData<ArticleSummary>, String>) -> Unit {

    override suspend fun invoke(pages: Pair<PagingData<ArticleSummary>, String>) {
        val (data, query) = pages
        owner.updateNoResults(query)
        val firstLoad = Ref.BooleanRef().apply { element = true }
        owner.articleAdapter.submitData(data.map<ArticleSummary, BindableItem<*>> { FirstLoadFilter(firstLoad, owner).invoke(it) })
    }
}
