/*
 * Backs a document detail screen: it loads a document's metadata and download URL, tracks a
 * DocumentInfoState that drives the main button, and sends one-shot events for the UI to act on.
 * The init block calls reload, which fetches the document and then its URL and, on success, leaves
 * the state at MISSING. The UI then calls reloadFileExistence to move to DOWNLOADED if the file is
 * already in the public Downloads folder, and reports download progress back through
 * onDownloadStarted and onDownloadCompleted. actualFileInfo is shared by checkFileExists, which
 * fills it, and showDocument, which needs it.
 */
package io.drasalio.documents.presentation

import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import io.drasalio.android.core.R
import io.drasalio.core.domain.useCase.core.ProvideFileContentUriUseCase
import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import io.drasalio.core.resources.AppResources
import io.drasalio.documents.domain.model.DocumentDetailViewItem
import io.drasalio.documents.domain.usecase.GetDocumentByIdUseCase
import io.drasalio.documents.domain.usecase.GetDocumentUrlUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import java.io.File
import java.net.URI
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class DocumentDetailFragmentViewModel(
    private val documentId: String,
    private val getDocumentByIdUC: GetDocumentByIdUseCase,
    private val getDocumentUrlUC: GetDocumentUrlUseCase,
    internal val resources: AppResources,
    private val providerContentUri: ProvideFileContentUriUseCase,
) : BaseViewModel() {

    private val logger = Logger.withTag("DocumentDetailFragmentViewModel")

    /**
     * The buffered channel queues events sent while no collector is active, so send only suspends
     * once the buffer is full; receiveAsFlow hands each event to a single collector.
     */
    private val vmEventChannel = Channel<DocumentDetailEvent>(Channel.BUFFERED)
    val vmEventFlow = vmEventChannel.receiveAsFlow()

    /**
     * The screen's current step starts at LOADING, and onMainButtonClick dispatches on it.
     */
    internal val modelState = MutableStateFlow(DocumentInfoState.LOADING)
    private val docUri = MutableStateFlow<Uri?>(null)
    internal val downloadId = MutableStateFlow<Long?>(null)

    /**
     * Holds the local file Uri and its MIME type; it stays null until checkFileExists sets it, and
     * showDocument does nothing while it is null.
     */
    internal val actualFileInfo = MutableStateFlow<Pair<Uri, String?>?>(null)

    val detail = MutableStateFlow<DocumentDetailViewItem?>(null)

    /**
     * The three button flows are derived from modelState and shared only while collected; they
     * show "" or false until the first mapped value arrives.
     */
    val mainButtonText = DocumentDetailFragmentViewModelSpecialInlinedMapClosure(modelState, this).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "")
    val mainButtonVisible = DocumentDetailFragmentViewModelSpecialInlinedMapClosure2(modelState).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
    val mainButtonEnabled = DocumentDetailFragmentViewModelSpecialInlinedMapClosure3(modelState).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    val avatarPlaceHolder = R.drawable.placeholder_avatar

    init {
        reload()
    }

    /**
     * Runs two calls in order, the document lookup and then the URL lookup. A failure at either
     * step sets FAILED, and success always ends at MISSING, because whether the file exists
     * locally is checked separately.
     */
    fun reload() = viewModelScope.launch {
        isLoading.value = true
        modelState.value = DocumentInfoState.LOADING
        when (val result = getDocumentByIdUC(documentId)) {
            is Result.Success -> {
                isLoading.value = false
                detail.value = result.data
                // getDocumentUrl sets isLoading to true again and clears it itself, so the flag is
                // true during the second call too.
                val uri = getDocumentUrl(result.data.id)

                if (uri == null) {
                    modelState.value = DocumentInfoState.FAILED
                    return@launch
                }

                docUri.value = uri
                modelState.value = DocumentInfoState.MISSING
            }

            is Result.Error -> {
                modelState.value = DocumentInfoState.FAILED
                isLoading.value = false
                showSnackBarMessage(result.error)
            }
        }
    }

    /**
     * A null result means the check threw; it is treated like false, so the state becomes MISSING
     * and the method returns false.
     */
    internal fun reloadFileExistence(): Boolean {
        val fileExists = checkFileExists()

        when (fileExists) {
            true -> modelState.value = DocumentInfoState.DOWNLOADED
            false, null -> modelState.value = DocumentInfoState.MISSING
        }

        return fileExists ?: false
    }

    fun onOwnerClick() = viewModelScope.launch {
        detail.value?.authorId?.let { vmEventChannel.send(DocumentDetailEvent.OnOwnerClick(it)) }
    }

    /**
     * Clicks are ignored while LOADING or DOWNLOADING, and FAILED retries the whole load.
     */
    fun onMainButtonClick() = viewModelScope.launch {
        when (modelState.value) {
            DocumentInfoState.LOADING -> {}
            DocumentInfoState.DOWNLOADING -> {}
            DocumentInfoState.NO_PERMISSION -> openSettings()
            DocumentInfoState.MISSING -> startDownload()
            DocumentInfoState.DOWNLOADED -> showDocument()
            DocumentInfoState.FAILED -> reload()
        }
    }

    fun onMissingPermission() {
        modelState.value = DocumentInfoState.NO_PERMISSION
    }

    /**
     * Returns silently when either the URL or the filename is not known yet.
     */
    private suspend fun startDownload() {
        val entityUri = docUri.value ?: return
        val entityName = detail.value?.filename ?: return
        vmEventChannel.send(DocumentDetailEvent.OnStartDownload(entityUri, entityName))
    }

    private suspend fun openSettings() {
        vmEventChannel.send(DocumentDetailEvent.OpenSettingsDialog)
        // The state goes back to MISSING after one second, so the next click starts a download
        // instead of reopening the settings dialog.
        delay(1.seconds)
        modelState.value = DocumentInfoState.MISSING
    }

    internal suspend fun showDocument() {
        // If no MIME type is stored, one is derived from the file Uri's extension.
        val (actualFileUri, actualFileMime) = actualFileInfo.value ?: return
        val contentUri = providerContentUri(actualFileUri).getOrNull() ?: return

        vmEventChannel.send(DocumentDetailEvent.ViewDocument(contentUri, actualFileMime ?: getMimeType(actualFileUri)))
    }

    private suspend fun getDocumentUrl(id: String): Uri? {
        isLoading.value = true
        return when (val result = getDocumentUrlUC(id)) {
            is Result.Success -> {
                isLoading.value = false
                result.data.toUri()
            }

            is Result.Error -> {
                isLoading.value = false
                showSnackBarMessage(result.error)
                null
            }
        }
    }

    /**
     * Moving to DOWNLOADING makes main button clicks do nothing until the state changes again.
     */
    fun onDownloadStarted(id: Long) {
        modelState.value = DocumentInfoState.DOWNLOADING
        downloadId.value = id
    }

    fun onDownloadCompleted(
        id: Long,
        success: Boolean,
        fileUri: Uri,
        fileMime: String
    ) = viewModelScope.launch(
        block = DocumentDetailFragmentViewModelOnDownloadCompletedClosure(id, this, success, fileUri, fileMime)
    )

    /**
     * On the first call it builds the expected Uri in public Downloads from the filename, with no
     * MIME type; for example, "report.pdf" becomes a file Uri ending in Download/report.pdf with
     * MIME type application/pdf. A missing filename yields Success(false), and any throwable, such
     * as a Uri that File(URI) rejects, is logged and turned into null.
     */
    private fun checkFileExists(): Boolean? {
        val result: Result<Boolean> = try {
            Result.Success(run {
                if (actualFileInfo.value == null) {
                    val fileName = detail.value?.filename ?: return@run false
                    actualFileInfo.value = expectedFileUri(fileName) to null
                }

                val fileUri = actualFileInfo.value?.first?.toString() ?: return@run false
                val file = File(URI(fileUri))
                // Replaces the stored MIME type on every check with the one derived from the
                // extension, which may be null.
                actualFileInfo.update { it?.copy(second = getMimeType(it.first)) }
                file.exists()
            })
        } catch (exception: Throwable) {
            Result.Error(SpaceErrorResult.General(null, exception))
        }
        if (result is Result.Error) {
            logger.e(result.error.throwable) { "Failed to check if the file exists" }
        }
        return result.getOrNull()
    }

    private fun getMimeType(url: Uri): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url.toString())
        // Returns null when there is no extension or the platform has no MIME type for it.
        return extension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
    }

    private fun expectedFileUri(name: String): Uri {
        // Expected files live directly under the public Downloads directory, named after the
        // document's filename.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name)
        return Uri.fromFile(file)
    }

    /**
     * One-shot UI requests sent through vmEventChannel; the UI performs the navigation, download
     * or viewing each one asks for.
     */
    interface DocumentDetailEvent {
        data object OpenSettingsDialog : DocumentDetailEvent
        class OnOwnerClick(val id: String) : DocumentDetailEvent
        data class ViewDocument(val contentUri: Uri, val mimeType: String?) : DocumentDetailEvent
        data class OnStartDownload(val uri: Uri, val fileName: String) : DocumentDetailEvent
    }
}
