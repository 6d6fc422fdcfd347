/*
 * Records a query and submits its paging data, hiding the no-results view when the first item is
 * mapped.
 */
package com.belretec.messenger.chat

import androidx.paging.PagingData
import androidx.paging.map

class SubmitPagingDataLambda(private val viewModel: SearchFragment):
    suspend (Pair<PagingData<Any>, String>) -> Unit {

    override suspend fun invoke(p: Pair<PagingData<Any>, String>) {
        val query = p.second

        with(viewModel) {
            updateQuery(query)

            // Captured flag shared with the item transform
            var isFirstItem = true
            searchAdapter.submitData(p.first.map { item ->
                if (isFirstItem) {
                    // The flag is per call, so showNoResults(false) runs once per submission, and
                    // not at all if no item is mapped.
                    isFirstItem = false
                    showNoResults(false)
                }
                item
            })
        }
    }
}
