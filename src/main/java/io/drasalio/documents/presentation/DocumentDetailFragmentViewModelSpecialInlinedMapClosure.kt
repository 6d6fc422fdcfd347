/*
 * Turns a flow of DocumentInfoState into a flow of display strings, each read from the model's
 * resources; nothing happens until collect is called, and every collect collects the source again.
 */
package io.drasalio.documents.presentation

import io.drasalio.android.documents.R

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DocumentDetailFragmentViewModelSpecialInlinedMapClosure(
    private val source: Flow<DocumentInfoState>,
    private val model: DocumentDetailFragmentViewModel
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { value ->
            collector.emit(
                model.resources.getString(
                    when (value) {
                        // The when covers every enum constant, so a new DocumentInfoState fails to
                        // compile here until it is mapped.
                        DocumentInfoState.LOADING -> R.string.label_loading
                        DocumentInfoState.NO_PERMISSION -> R.string.button_grant_permission
                        DocumentInfoState.MISSING -> R.string.button_download
                        // This uses the same label as LOADING, so the text alone cannot tell the
                        // two states apart.
                        DocumentInfoState.DOWNLOADING -> R.string.label_loading
                        DocumentInfoState.DOWNLOADED -> R.string.btn_view_document
                        DocumentInfoState.FAILED -> R.string.error_server_error
                    }
                )
            )
        }
    }
}
