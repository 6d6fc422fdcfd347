/*
 * Turns a flow of DocumentInfoState into Booleans that are false for LOADING and DOWNLOADING and
 * true otherwise, so through the else branch any added state yields true.
 */
package io.drasalio.documents.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DocumentDetailFragmentViewModelSpecialInlinedMapClosure3(
    private val source: Flow<DocumentInfoState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { value ->
            collector.emit(
                when (value) {
                    DocumentInfoState.LOADING -> false
                    DocumentInfoState.DOWNLOADING -> false
                    else -> true
                }
            )
        }
    }
}
