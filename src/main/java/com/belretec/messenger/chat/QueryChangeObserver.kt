/*
 * Maps the socket component's debounced state through MappedFlow2 and hands each distinct change
 * to BoolCollector.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

class QueryChangeObserver(private val viewModel: FrontPageViewModel) {
    suspend fun observeQueries() {
        val flow = viewModel.socketComponent.observeDebouncedState()
        val mappedFlow = MappedFlow2(flow, viewModel)
        mappedFlow
            .distinctUntilChanged()
            .drop(1)
            .collect(BoolCollector(viewModel))
    }
}
