/*
 * Drives a form for creating a ticketing issue. applyIntent receives each UI intent and either
 * changes the immutable state through update and copy, or emits one-off events such as picker
 * requests, errors and success. Attachments move in two stages: when picked they are copied into a
 * cache, with the cached path kept next to the original Uri, and they are uploaded only on submit,
 * where the strings the uploads return are passed to createIssue. Initialization runs once per
 * instance, on the first OnAppeared, and loads upload permissions and categories. Removing an
 * attachment drops it from state at once and deletes its cached copy in a separately launched
 * coroutine.
 */
package io.drasalio.ticketing.presentation.createIssue

import android.net.Uri
import io.drasalio.android.ticketing.R
import io.drasalio.core.domain.errors.TicketingErrorResult
import io.drasalio.core.domain.errors.TicketingErrorResult.NoCameraPermission
import io.drasalio.core.domain.model.LocalFileAttachment
import io.drasalio.core.domain.useCase.upload.UploadFileUseCase
import io.drasalio.core.domain.useCase.upload.UploadImageUseCase
import io.drasalio.core.domain.useCase.util.CopyFileToCacheUseCase
import io.drasalio.core.domain.useCase.util.GetFilenameFromUriUseCase
import io.drasalio.core.domain.useCase.util.RemoveFileFromCacheUseCase
import io.drasalio.shared.common.domain.useCase.RetrieveSpaceSettingsUseCase
import io.drasalio.shared.common.extension.onError
import io.drasalio.shared.common.extension.onSuccess
import io.drasalio.shared.common.extension.toError
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.ticketing.domain.usecase.CreateIssueUseCase
import io.drasalio.ticketing.domain.usecase.category.GetTicketCategoriesForTargetUseCase
import io.drasalio.ticketing.presentation.createIssue.CreateIssueEvent.Error
import io.drasalio.ticketing.presentation.createIssue.CreateIssueEvent.IssueSendSuccess
import io.drasalio.ticketing.presentation.createIssue.CreateIssueEvent.ShowFilePicker
import io.drasalio.ticketing.presentation.createIssue.CreateIssueEvent.ShowMediaPicker
import io.drasalio.ticketing.presentation.createIssue.CreateIssueEvent.ShowTakePhoto
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnAppeared
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnAttachFilePressed
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnAttachImagePressed
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnCameraPermissionNotGranted
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnCategorySelected
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnDescriptionChanged
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnFilePicked
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnMediaPicked
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnPhotoTaken
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnRemoveFile
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnRemoveImage
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnSelectAttachmentPressed
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnSelectAttachmentSheetDismissed
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnSubjectChanged
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnSubmitRequestPressed
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent.OnTakeImagePressed
import kotlinx.coroutines.launch

class CreateIssueViewModel(
    private val createIssue: CreateIssueUseCase,
    private val retrieveSpaceSettings: RetrieveSpaceSettingsUseCase,
    private val getAvailableCategories: GetTicketCategoriesForTargetUseCase,
    private val getFilenameFromUri: GetFilenameFromUriUseCase,
    private val copyFileToCache: CopyFileToCacheUseCase,
    private val removeFileFromCache: RemoveFileFromCacheUseCase,
    private val uploadImage: UploadImageUseCase,
    private val uploadFile: UploadFileUseCase,
) : BaseIntentViewModel<CreateIssueState, CreateIssueIntent, CreateIssueEvent>(
    initialState = CreateIssueState()
) {

    /**
     * Guards initialize so that only the first OnAppeared loads settings and categories. Nothing
     * resets it, so later appearances reuse the state already loaded.
     */
    private var hasAppeared = false

    override suspend fun applyIntent(intent: CreateIssueIntent) {
        // Selecting a category or editing the subject clears that field's validation error, so a
        // message set by a failed submit disappears once the user changes the field. Description
        // is never validated, so it has no error to clear.
        when (intent) {
            is OnCategorySelected -> update { copy(selectedCategory = intent.category, categoryErrorId = null) }
            OnSubmitRequestPressed -> onSubmitPressed()

            is OnDescriptionChanged -> update { copy(description = intent.description) }
            is OnSubjectChanged -> update { copy(subject = intent.subject, subjectErrorId = null) }

            OnAttachFilePressed -> onAttachFilePressed()
            OnAttachImagePressed -> onAttachImagePressed()
            OnTakeImagePressed -> onTakeImagePressed()
            is OnMediaPicked -> onMediaPicked(intent.uris)
            is OnFilePicked -> fileSelected(intent.uri)
            OnSelectAttachmentPressed -> update { copy(presentingAttachmentsSheet = true) }
            OnSelectAttachmentSheetDismissed -> update { copy(presentingAttachmentsSheet = false) }

            is OnRemoveImage -> onRemoveImage(intent.imageViewItem)
            is OnPhotoTaken -> onPhotoTaken(intent.uri)

            is OnRemoveFile -> removeFile(intent.file)

            // A denied camera permission does not change state. It only surfaces as an error
            // event.
            OnCameraPermissionNotGranted -> _events.emit(Error(NoCameraPermission))
            OnAppeared -> initialize()
        }
    }

    private suspend fun initialize() {
        // The flag is set before the suspending loads start, so a later OnAppeared returns here
        // even if the first load has not finished.
        if (hasAppeared) return
        hasAppeared = true

        // loading stays true across both loads. prepareCategories reports failure as an event
        // rather than returning early, so loading is cleared after a failed category load too.
        update { copy(loading = true) }
        resolvePermissions()
        prepareCategories()
        update { copy(loading = false) }
    }

    private suspend fun resolvePermissions() {
        // When settings come back null, canUploadPicture and canUploadFile keep their initial
        // CreateIssueState values. A single setting, isTicketingUploadsOn, controls both flags.
        retrieveSpaceSettings()?.let { spaceSettings ->
            update {
                copy(
                    canUploadPicture = spaceSettings.isTicketingUploadsOn,
                    canUploadFile = spaceSettings.isTicketingUploadsOn
                )
            }
        }
    }

    private suspend fun prepareCategories() {
        // The result is kept in a variable so that both the success and the error branch can be
        // attached to it.
        val result = getAvailableCategories()
        result.onSuccess { categories -> update { copy(categories = categories) } }
        result.onError { _events.emit(Error(it)) }
    }

    private suspend fun onAttachImagePressed() {
        _events.emit(ShowMediaPicker)
    }

    private suspend fun onTakeImagePressed() {
        _events.emit(ShowTakePhoto)
    }

    private suspend fun onAttachFilePressed() {
        _events.emit(ShowFilePicker)
    }

    private suspend fun onMediaPicked(uris: List<Uri>) {
        // Newly picked images are compared by original Uri against images already picked. Uris
        // repeated within the same uris list are not compared with each other, so each occurrence
        // is copied and added.
        val pickedFileUris = state.value.pickedImages.map { it.fileUri }.toSet()
        // On success, return@mapNotNull yields the new item. On error, an event is emitted and
        // execution falls through to the null below, which drops only that Uri. For example,
        // picking [A, B] where copying A fails adds just B and emits one Error.
        val newImages = uris.filter { it !in pickedFileUris }.mapNotNull { uri ->
            copyFileToCache(CopyFileToCacheUseCase.Params(uri))
                .onSuccess { return@mapNotNull SelectedImageViewItem(fileUri = uri, filePath = it) }
                .onError { _events.emit(Error(it)) }
            null
        }

        // The sheet closes even when every copy failed and newImages is empty.
        update {
                copy(
                    pickedImages = pickedImages + newImages,
                    presentingAttachmentsSheet = false
                )
            }
    }

    private fun onRemoveImage(imageViewItem: SelectedImageViewItem) {
        // List minus removes the first element equal to imageViewItem. The cached file is deleted
        // afterwards in viewModelScope, because this function is not suspend; the result of the
        // deletion is ignored.
        update { copy(pickedImages = state.value.pickedImages - imageViewItem) }
        viewModelScope.launch {
            removeFileFromCache(RemoveFileFromCacheUseCase.Params(imageViewItem.filePath))
        }
    }

    private suspend fun onPhotoTaken(uri: Uri) {
        // Unlike onMediaPicked, a taken photo is not checked against images already picked.
        copyFileToCache(CopyFileToCacheUseCase.Params(uri))
            .onSuccess {
                val image = SelectedImageViewItem(
                    fileUri = uri,
                    filePath = it,
                )

                update {
                    copy(
                        pickedImages = pickedImages + image,
                        presentingAttachmentsSheet = false
                    )
                }
                // This non-local return leaves onPhotoTaken, so the sheet-closing update below
                // runs only on the error path.
                return
            }
            .onError { _events.emit(Error(it)) }

        update { copy(presentingAttachmentsSheet = false) }
    }

    private suspend fun fileSelected(uri: Uri) {
        // The filename lookup, duplicate check and cache copy are folded into one Result, so a
        // single onSuccess/onError chain below handles every outcome.
        val result: Result<LocalFileAttachment> = when (val filenameResult = getFilenameFromUri(GetFilenameFromUriUseCase.Params(uri))) {
            is Result.Success -> {
                val filename = filenameResult.data
                // The duplicate check by Uri runs before the copy, so no cached copy is made for a
                // file that is already attached.
                if (state.value.selectedFiles.any { it.fileUri == uri }) {
                    TicketingErrorResult.FileAlreadyAttached.toError()
                } else {
                    when (val copyResult = copyFileToCache(CopyFileToCacheUseCase.Params(uri))) {
                        is Result.Success -> Result.Success(
                            LocalFileAttachment(fileName = filename, fileUri = uri, filePath = copyResult.data)
                        )
                        // A cached copy may exist even on error, so it is kept in the error's data
                        is Result.Error -> Result.Error(
                            copyResult.error,
                            copyResult.data?.let { filePath ->
                                LocalFileAttachment(fileName = filename, fileUri = uri, filePath = filePath)
                            }
                        )
                    }
                }
            }
            is Result.Error -> Result.Error(filenameResult.error)
        }

        result
            .onSuccess { attachment ->
                update {
                    copy(
                        selectedFiles = state.value.selectedFiles + attachment,
                        presentingAttachmentsSheet = false,
                    )
                }
            }
            .onError { error ->
                update { copy(presentingAttachmentsSheet = false) }
                // An error result can still carry a cached LocalFileAttachment in its data; that
                // attachment is not added to selectedFiles, and its cached copy is removed.
                if (result is Result.Error) {
                    result.data?.let { attachment ->
                        removeFileFromCache(RemoveFileFromCacheUseCase.Params(attachment.filePath))
                    }
                }
                // The error is emitted after the sheet has closed and any leftover cached copy has
                // been removed.
                _events.emit(Error(error))
            }
    }

    private fun removeFile(file: LocalFileAttachment) {
        // Mirrors onRemoveImage: the state change is immediate and cache deletion is
        // fire-and-forget.
        update {
                copy(selectedFiles = state.value.selectedFiles - file)
        }
        viewModelScope.launch {
            removeFileFromCache(RemoveFileFromCacheUseCase.Params(file.filePath))
        }
    }

    private suspend fun onSubmitPressed() {
        // If the form is invalid, the error ids are already set in state, and loading is never
        // turned on.
        if (!validateForm()) {
            return
        }

        update { copy(loading = true) }

        // Uploads run one after another before createIssue. A failed upload emits an Error and is
        // left out of the list, but the issue is still created. For example, with two images and
        // one file where one image fails, the list holds two strings, one Error is emitted, and
        // createIssue still runs.
        val fileUrls = uploadAttachments()
        // Uploaded images and uploaded files both go into the images parameter.
        val result = createIssue(
            CreateIssueUseCase.Params(
                categoryId = state.value.selectedCategory?.id ?: "",
                subject = state.value.subject,
                description = state.value.description,
                images = fileUrls,
            )
        )
        // Success and failure are reported only as events. loading is cleared afterwards in either
        // case.
        when (result) {
            is Result.Success -> _events.emit(IssueSendSuccess)
            is Result.Error -> _events.emit(Error(result.error))
        }

        update { copy(loading = false) }
    }

    /**
     * Images are uploaded from their cached filePath, while files are uploaded from their original
     * fileUri. Results are added in order: all images first, then files.
     */
    private suspend fun uploadAttachments() : List<String> {
        val uploadedFiles = mutableListOf<String>()
        state.value.pickedImages.forEach { image ->
            uploadImage.uploadPicture(
                moduleName = "ticketing",
                pictureFileUri = image.filePath,
            ).onSuccess { uploadedFiles.add(it) }.onError { _events.emit(Error(it)) }
        }
        state.value.selectedFiles.forEach { attachment ->
            uploadFile(
                UploadFileUseCase.Params(
                    moduleName = "ticketing",
                    fileUri = attachment.fileUri,
                )
            ).onSuccess { uploadedFiles.add(it) }.onError { _events.emit(Error(it)) }
        }

        return uploadedFiles
    }

    private fun validateForm() : Boolean {
        // isBlank treats a subject made only of whitespace as empty.
        val subjectValid = if (state.value.subject.isBlank()) {
            update { copy(subjectErrorId = R.string.error_title_empty) }
            false
        } else {
            update { copy(subjectErrorId = null) }
            true
        }

        // Both checks always run, so a blank subject and a missing category show both errors at
        // once. Each valid branch also clears its own error.
        val categoryValid = if (state.value.selectedCategory == null) {
            update { copy(categoryErrorId = R.string.error_category_empty) }
            false
        } else {
            update { copy(categoryErrorId = null) }
            true
        }

        // Both flags are combined only after both updates have run, so neither error is skipped.
        return subjectValid && categoryValid
    }
}
