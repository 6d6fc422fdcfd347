/*
 * Turns a flow of DocumentInfoState into Booleans that are false only for LOADING and true for
 * every other state, collecting the source again on each collect.
 */
package io.drasalio.documents.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DocumentDetailFragmentViewModelSpecialInlinedMapClosure2(
    private val source: Flow<DocumentInfoState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { value ->
            collector.emit(
                when (value) {
                    DocumentInfoState.LOADING -> false
                    else -> true
                }
            )
        }
    }
}
