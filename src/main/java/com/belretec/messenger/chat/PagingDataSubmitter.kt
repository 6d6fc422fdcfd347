/*
 * Passes a page stream and its query to the knowledge-base search fragment. It updates the
 * no-results state for the query, then submits the mapped pages to the article adapter.
 */
package com.belretec.messenger.chat

import androidx.paging.PagingData
import androidx.paging.map
import kotlin.jvm.internal.Ref

class PagingDataSubmitter(
    private val owner: KnowledgeBaseSearchFragment,
) {
    suspend fun submit(pair: Pair<PagingData<Bulletin>, String?>) {
        val (data, query) = pair
        owner.updateNoResults(query)

        // The map lambda shares this flag, so processBulletinFiltersResult runs only for the first
        // bulletin mapped from this PagingData, however many pages load later.
        val isFirstLoad = Ref.BooleanRef().also { it.element = true }

        owner.articleAdapter.submitData(
            data.map { bulletin ->
                if (isFirstLoad.element) {
                    isFirstLoad.element = false
                    owner.processBulletinFiltersResult(bulletin)
                }
                bulletin
            },
        )
    }
}
