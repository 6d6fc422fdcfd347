/*
 * Applies one download-completion result to the model, but only when its id matches
 * model.downloadId: a failure sets the state to FAILED, and a success stores the file's uri and
 * mime type as a pair.
 */
package io.drasalio.documents.presentation

import android.net.Uri

import kotlinx.coroutines.CoroutineScope

internal class DocumentDetailFragmentViewModelOnDownloadCompletedClosure(
    private val id: Long,
    private val model: DocumentDetailFragmentViewModel,
    private val success: Boolean,
    private val fileUri: Uri,
    private val fileMime: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Completions of other downloads are ignored
        if (id != model.downloadId.value) return
        if (!success) model.modelState.value = DocumentInfoState.FAILED
        else {
            model.actualFileInfo.value = fileUri to fileMime
            // showDocument runs only when reloadFileExistence returns true.
            if (model.reloadFileExistence()) model.showDocument()
        }
    }
}
