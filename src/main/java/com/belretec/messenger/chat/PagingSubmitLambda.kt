/*
 * Submits a page stream to the search adapter, showing the no-results view for the query until the
 * first item passes through the mapping.
 */
package com.belretec.messenger.chat

import androidx.paging.PagingData
import androidx.paging.map

class PagingSubmitLambda(
    private val viewModel: SearchFragment
) {

    suspend operator fun invoke(item: Pair<PagingData<SearchItem>, String>) {
        val query = item.second
        viewModel.showNoResults(query)
        // The flag makes hideNoResults run once per submission; with an empty result the
        // no-results view stays.
        var resetNoResults = true
        viewModel.searchAdapter.submitData(
            item.first
                .map {
                    if (resetNoResults) {
                        viewModel.hideNoResults()
                        resetNoResults = false
                    }
                    it
                }
        )
    }
}
