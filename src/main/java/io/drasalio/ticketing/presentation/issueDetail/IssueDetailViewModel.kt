/*
 * Drives the issue detail screen: UI intents arrive in applyIntent and go to handlers that either
 * replace the immutable state through copy or emit one-off events such as errors and picker
 * requests. Opening the screen loads the issue, its category, an optional rating and
 * permission-dependent flags, then exposes a paged comments flow. Images and files chosen for a
 * new comment are first copied to a cache and held in state. Sending uploads them, creates the
 * comment and appends a locally built comment item to localComments. Removing a pending attachment
 * also deletes its cached copy.
 */
package io.drasalio.ticketing.presentation.issueDetail

import android.net.Uri
import io.drasalio.core.domain.errors.TicketingErrorResult
import io.drasalio.core.domain.model.FileAttachment
import io.drasalio.core.domain.model.LocalFileAttachment
import io.drasalio.core.domain.useCase.upload.UploadFileUseCase
import io.drasalio.core.domain.useCase.upload.UploadImageUseCase
import io.drasalio.core.domain.useCase.util.CopyFileToCacheUseCase
import io.drasalio.core.domain.useCase.util.GetFilenameFromUriUseCase
import io.drasalio.core.domain.useCase.util.PreviewLocalFileUseCase
import io.drasalio.core.domain.useCase.util.RemoveFileFromCacheUseCase
import io.drasalio.core.presentation.comments.CommentViewItem
import io.drasalio.core.presentation.paging.DefaultPager
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.domain.useCase.GetUserFullNameUseCase
import io.drasalio.shared.common.domain.useCase.GetUserIdUseCase
import io.drasalio.shared.common.domain.useCase.RetrieveSpaceSettingsUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.extension.toError
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.ticketing.domain.model.Issue
import io.drasalio.ticketing.domain.usecase.CreateCommentUseCase
import io.drasalio.ticketing.domain.usecase.GetIssueByIdUseCase
import io.drasalio.ticketing.domain.usecase.GetUserAvatarUrlUseCase
import io.drasalio.ticketing.domain.usecase.category.GetCategoryByIdUseCase
import io.drasalio.ticketing.domain.usecase.rate.GetShouldBeRatedUseCase
import io.drasalio.ticketing.domain.usecase.rate.GetTicketRatingUseCase
import io.drasalio.ticketing.presentation.createIssue.SelectedImageViewItem
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * Most collaborators come in through the constructor, but the comments paging source is resolved
 * from Koin on demand, which is why the class also implements KoinComponent.
 */
class IssueDetailViewModel(
    private val getIssueById: GetIssueByIdUseCase,
    private val createComment: CreateCommentUseCase,
    private val uploadImage: UploadImageUseCase,
    private val uploadFile: UploadFileUseCase,
    private val copyFileToCache: CopyFileToCacheUseCase,
    private val removeFileFromCache: RemoveFileFromCacheUseCase,
    private val getCategoryById: GetCategoryByIdUseCase,
    private val doesPermissionExist: DoesPermissionExistUseCase,
    private val getTicketRating: GetTicketRatingUseCase,
    private val shouldBeTicketRated: GetShouldBeRatedUseCase,
    private val retrieveSpaceSettings: RetrieveSpaceSettingsUseCase,
    private val getUserFullName: GetUserFullNameUseCase,
    private val getUserId: GetUserIdUseCase,
    private val getUserAvatarUrl: GetUserAvatarUrlUseCase,
    private val getFilenameFromUri: GetFilenameFromUriUseCase,
    private val previewLocalFileUseCase: PreviewLocalFileUseCase
) : BaseIntentViewModel<IssueDetailState, IssueDetailIntent, IssueDetailEvent>(IssueDetailState()),
    KoinComponent {

    /**
     * Set by initialize and read lazily by the pager factory, so a paging source only sees an id
     * once OnAppeared has been handled; before that it is null.
     */
    private var issueId: String? = null

    /**
     * The factory lambda passes the current issueId to Koin as a parameter; the pager's flow
     * reaches state only through loadComments.
     */
    private val commentsPager = DefaultPager<Int, CommentViewItem>(
        pagingSourceFactory = {
            get<IssueCommentsPagingSource> { parametersOf(issueId) }
        }
    )

    /**
     * Flag toggles update state inline, while branches that need I/O call suspend helpers, so
     * applyIntent suspends until that work finishes.
     */
    override suspend fun applyIntent(intent: IssueDetailIntent) { when (intent) {
        is IssueDetailIntent.OnAppeared -> initialize(intent.issueId)
        is IssueDetailIntent.OnImageClick -> onImageClick(intent.imageUri)
        // Clearing detailedImageUrl undoes what onImageClick set for the image detail dialog.
        IssueDetailIntent.OnImageDetailDialogDismiss -> update { copy(detailedImageUrl = null) }
        is IssueDetailIntent.OnAttachmentClick -> onAttachmentClick(intent.fileAttachment)
        is IssueDetailIntent.OnLocalAttachmentClick -> previewLocalFileUseCase(
            PreviewLocalFileUseCase.Params(
                intent.fileAttachment.filePath
            )
        )
        // Only reports the missing camera permission as an error event; state is left unchanged.
        IssueDetailIntent.OnCameraPermissionNotGranted -> _events.emit(
            IssueDetailEvent.Error(
                TicketingErrorResult.NoCameraPermission
            )
        )
        is IssueDetailIntent.OnMediaPicked -> onMediaPicked(intent.uris)
        is IssueDetailIntent.OnPhotoTaken -> onPhotoTaken(intent.uri)
        is IssueDetailIntent.OnCommentTextChange -> update { copy(commentText = intent.text) }
        IssueDetailIntent.OnImageSheetDismissed -> update { copy(presentingAttachmentsSheet = false) }
        // The photo, media and file handlers below also close this sheet, on both their success
        // and failure paths.
        IssueDetailIntent.OnAddImagesToCommentClick -> update { copy(presentingAttachmentsSheet = true) }
        // These three only emit an event for the UI to act on and change no state.
        IssueDetailIntent.OnAttachImagePressed -> onAttachImagePressed()
        IssueDetailIntent.OnTakeImagePressed -> onTakeImagePressed()
        IssueDetailIntent.OnAttachFilePressed -> onAttachFilePressed()
        is IssueDetailIntent.OnFilePicked -> fileSelected(intent.uri)
        is IssueDetailIntent.OnRemoveFile -> removeFile(intent.file)
        is IssueDetailIntent.OnRemoveImage -> onRemoveImage(intent.imageViewItem)
        IssueDetailIntent.OnSendCommentPressed -> sendComment()
    } }

    /**
     * Loading is raised for the whole sequence and cleared even when the issue fetch fails;
     * loadComments runs in both cases.
     */
    private suspend fun initialize(issueId: String) {
        this.issueId = issueId
        update { copy(loading = true) }
        // On failure, category, rating and permission steps are all skipped and only an error
        // event is emitted.
        when (val issue = getIssueById(issueId)) {
            is Result.Success -> {
                update { copy(issue = issue.data) }
                // A category failure emits an error but does not stop the rating and permission
                // steps.
                when (val category = getCategoryById(issue.data.categoryId)) {
                    is Result.Success -> {
                        // Only the first returned category's name is kept; an empty list leaves
                        // issueCategory null.
                        update {
                            copy(
                                issueCategory = category.data.firstOrNull()?.name
                            )
                        }
                    }
                    is Result.Error -> {
                        _events.emit(IssueDetailEvent.Error(category.error))
                    }
                }
                // The comparison is exact and case-sensitive, so any other status string skips the
                // rating check.
                if (issue.data.status == "RESOLVED")
                    checkForRating(issue.data)
                // resolvePermissions launches its own coroutine and returns at once, so its flags
                // may land after loading is cleared.
                resolvePermissions()
            }
            is Result.Error -> {
                _events.emit(IssueDetailEvent.Error(issue.error))
            }
        }
        update { copy(loading = false) }
        loadComments()
    }

    /**
     * When the permission check fails, commentsFlow is left as it was and the pager's flow is
     * never handed to state.
     */
    private suspend fun loadComments() {
        // Comments are only shown with the permission to read them
        if (!doesPermissionExist(DoesPermissionExistUseCase.Params("1e3ade89-7999-46dc-a265-066294fb58be")))
            return
        // Because initialize sets issueId before calling this, the pager factory sees this issue's
        // id.
        update {
            copy(
                commentsFlow = commentsPager.flow
            )
        }
    }

    private fun onImageClick(url: String) {
        update { copy(detailedImageUrl = url) }
    }

    private suspend fun onAttachImagePressed() {
        _events.emit(IssueDetailEvent.ShowMediaPicker)
    }

    private suspend fun onTakeImagePressed() {
        _events.emit(IssueDetailEvent.ShowTakePhoto)
    }

    private suspend fun onAttachFilePressed() {
        _events.emit(IssueDetailEvent.ShowFilePicker)
    }

    /**
     * The source uri is kept alongside the cached path; unlike onMediaPicked and fileSelected
     * there is no duplicate check, so the same photo can be appended twice.
     */
    private suspend fun onPhotoTaken(uri: Uri) {
        when (val copiedUri = copyFileToCache(CopyFileToCacheUseCase.Params(uri))) {
            is Result.Success -> {
                val viewItem = SelectedImageViewItem(
                    fileUri = uri,
                    filePath = copiedUri.data
                )
                update { copy(pickedImages = pickedImages + viewItem, presentingAttachmentsSheet = false) }
            }

            is Result.Error -> {
                _events.emit(IssueDetailEvent.Error(copiedUri.error))
                update { copy(presentingAttachmentsSheet = false) }
            }
        }
    }

    /**
     * Builds a Result in three steps, resolving a display name, rejecting a uri already attached,
     * then copying to cache, and applies it to state only afterwards.
     */
    private suspend fun fileSelected(uri: Uri) {
        val result: Result<LocalFileAttachment> = when (val filenameResult =
            getFilenameFromUri(GetFilenameFromUriUseCase.Params(uri))) {
            is Result.Error -> Result.Error(error = filenameResult.error)
            is Result.Success -> {
                val filename = filenameResult.data
                // Duplicates are matched by source uri, so selecting the same file again yields
                // FileAlreadyAttached without making a second cache copy.
                val isDuplicate = state.value.selectedFiles.any { it.fileUri == uri }
                if (isDuplicate) {
                    TicketingErrorResult.FileAlreadyAttached.toError()
                } else {
                    when (val copiedUri = copyFileToCache(CopyFileToCacheUseCase.Params(uri))) {
                        is Result.Success -> {
                            Result.Success(
                                LocalFileAttachment(
                                    fileName = filename,
                                    fileUri = uri,
                                    filePath = copiedUri.data

                                )
                            )
                        }

                        is Result.Error -> {
                            // An error may still carry a path in data; wrapping it in an
                            // attachment lets the cleanup below delete whatever the copy reported.
                            Result.Error(
                                error = copiedUri.error,
                                data = copiedUri.data?.let {
                                    LocalFileAttachment(
                                        fileName = filename,
                                        fileUri = uri,
                                        filePath = it
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
        if (result is Result.Success) {
            val newLocalFile = result.data
            // The new file is appended to the end of the list and the sheet closes in the same
            // update.
            update {
                copy(
                    selectedFiles = state.value.selectedFiles
                        .plus(newLocalFile),
                    presentingAttachmentsSheet = false
                )
            }
        }
        if (result is Result.Error) {
            update { copy(presentingAttachmentsSheet = false) }
            // Cache cleanup happens only when the error carried an attachment; name failures and
            // duplicates have nothing to delete.
            result.data?.let { attachment ->
                removeFileFromCache(RemoveFileFromCacheUseCase.Params(attachment.filePath))
            }
            _events.emit(IssueDetailEvent.Error(result.error))
        }
    }

    /**
     * State changes right away, while cache deletion runs in viewModelScope so the caller does not
     * wait; minus removes the first element equal to file.
     */
    private fun removeFile(file: LocalFileAttachment) {
        update {
            copy(
                selectedFiles = state.value.selectedFiles
                    .minus(file)
            )
        }
        viewModelScope.launch {
            removeFileFromCache(RemoveFileFromCacheUseCase.Params(file.filePath))
        }
    }

    /**
     * Uris already in pickedImages are skipped, so picking A and B while A is already picked
     * copies only B.
     */
    private suspend fun onMediaPicked(uris: List<Uri>) {
        val alreadyPickedImages = state.value.pickedImages
            .map { it.fileUri }
            .toSet()

        val newImages = uris
            .filter { it !in alreadyPickedImages }
            .mapNotNull { uri ->
                when (val result = copyFileToCache(CopyFileToCacheUseCase.Params(uri))) {
                    is Result.Success -> SelectedImageViewItem(
                        fileUri = uri,
                        filePath = result.data
                    )

                    is Result.Error -> {
                        // A failed copy emits an error and drops that uri, while the other uris
                        // are still added.
                        _events.emit(IssueDetailEvent.Error(result.error))
                        null
                    }
                }
            }
        // All successfully copied images are appended in one update, after every copy has
        // finished.
        update { copy(pickedImages = pickedImages + newImages, presentingAttachmentsSheet = false) }
    }

    /**
     * Same pattern as removeFile: state first, then cache deletion in the background.
     */
    private fun onRemoveImage(imageViewItem: SelectedImageViewItem) {
        val newImageList = state.value.pickedImages.minus(imageViewItem)
        update {
            copy(
                pickedImages = newImageList
            )
        }
        viewModelScope.launch {
            removeFileFromCache(RemoveFileFromCacheUseCase.Params(imageViewItem.filePath))
        }
    }

    /**
     * Images are uploaded first, then files, one at a time. A failed upload emits an error and is
     * skipped, so with two images and one file where the second image fails, two urls come back:
     * the first image's, then the file's.
     */
    private suspend fun uploadAttachments(): List<String> {
        val urls = mutableListOf<String>()
        state.value.pickedImages.forEach {
            // Images are uploaded from their cached path under the module name ticketing.
            when (val result =
                uploadImage.uploadPicture(
                    "ticketing",
                    it.filePath
                )) {
                is Result.Success -> {
                    urls.add(result.data)
                }
                is Result.Error -> {
                    _events.emit(IssueDetailEvent.Error(result.error))
                }
            }
        }
        state.value.selectedFiles.forEach {
            // Files, unlike images, are uploaded from their original uri rather than the cached
            // path, with deleteAfterSend set to false.
            when (val result =
                uploadFile(
                    UploadFileUseCase.Params(
                        moduleName = "ticketing",
                        fileUri = it.fileUri,
                        deleteAfterSend = false
                    )
                )) {
                is Result.Success -> urls.add(result.data)
                is Result.Error -> _events.emit(IssueDetailEvent.Error(result.error))
            }
        }
        return urls
    }

    /**
     * Text, images or files are each enough; only when all three are missing is CommentTextEmpty
     * emitted.
     */
    private suspend fun sendComment() {
        val currentState = state.value
        // isBlank means text made only of whitespace counts as empty.
        if (currentState.selectedFiles.isEmpty() && currentState.pickedImages.isEmpty() && currentState.commentText.isBlank()) {
            _events.emit(IssueDetailEvent.Error(TicketingErrorResult.CommentTextEmpty))
            return
        }
        // Without a loaded issue the call returns silently, before loading is raised or anything
        // is uploaded.
        val issue = currentState.issue ?: return

        update { copy(loading = true) }
        // Every upload completes before the comment is created, and the create call receives only
        // the urls that succeeded.
        val uploadedAttachments = uploadAttachments()

        when (val result =
            createComment(
                CreateCommentUseCase.Params(
                    workflowId = issue.workflowId,
                    comment = state.value.commentText,
                    images = uploadedAttachments
                )
            )
        ) {
            is Result.Success -> {
                // The item is built locally with the id returned by the create call, the current
                // time and the current user's name and id, which become empty strings if lookups
                // fail; images are referenced by their local uri strings, not the uploaded urls.
                val newComment = CommentViewItem(
                    id = result.data,
                    date = LocalDateTime.now(),
                    text = state.value.commentText,
                    authorName = getUserFullName().getOrNull().orEmpty(),
                    authorId = getUserId().getOrNull().orEmpty(),
                    authorAvatarUrl = getUserAvatarUrl().getOrNull(),
                    imagesUrls = state.value.pickedImages.map { it.fileUri.toString() },
                    localAttachments = state.value.selectedFiles
                )

                // Clears the composer and appends the new item to localComments in one update.
                update {
                    copy(
                        loading = false,
                        pickedImages = emptyList(),
                        selectedFiles = emptyList(),
                        commentText = "",
                        localComments = localComments.plus(newComment)
                    )
                }
            }

            is Result.Error -> {
                // On failure the text and attachments stay in state and only loading is cleared.
                _events.emit(IssueDetailEvent.Error(result.error))
                update { copy(loading = false) }
            }
        }
    }

    /**
     * An empty rating list plus a true result from shouldBeTicketRated opens the rating form and
     * stops; a null or failed check counts as false. A non-empty list sets issueRating from the
     * first rating only when the permission check passes, and a failed rating fetch changes
     * nothing.
     */
    private suspend fun checkForRating(issue: Issue) {
        when (val ratingResult = getTicketRating(issue.id)) {
            is Result.Success -> {
                if (ratingResult.data.isEmpty() && shouldBeTicketRated(issue.workflowId).getOrNull() == true) {
                    _events.emit(
                        IssueDetailEvent.OpenRatingFormForTicket(
                            workflowId = issue.workflowId,
                        )
                    )
                    return
                }
                // An existing rating is only shown with the permission to see it
                if (ratingResult.data.isNotEmpty() && doesPermissionExist(
                        DoesPermissionExistUseCase.Params(
                            "66e04812-94f9-4c4b-98d3-91c8e9cb29d9"
                        )
                    )
                ) {
                    update {
                        copy(
                            issueRating = ratingResult.data.first().rating.toString()
                        )
                    }
                }
            }
            is Result.Error -> Unit
        }
    }

    /**
     * canViewAttachments is only ever set to false here, never back to true.
     */
    private fun resolvePermissions() {
        viewModelScope.launch {
            // Without this permission the comment text box is hidden
            if (!doesPermissionExist(
                    DoesPermissionExistUseCase.Params(
                        "3fa3ec28-9be5-4c62-8271-44672fb1b20b"
                    )
                )
            )
                update {
                    copy(canViewAttachments = false)
                }
            // isTicketingUploadsOn is copied only when settings come back non-null; otherwise it
            // keeps its previous value.
            val spaceSettings = retrieveSpaceSettings()
            spaceSettings?.let {
                update {
                    copy(isTicketingUploadsOn = it.isTicketingUploadsOn)
                }
            }
        }
    }

    /**
     * The attachment URL is encoded before it is put into the viewer link.
     */
    private suspend fun onAttachmentClick(fileAttachment: FileAttachment) {
        // Uri.encode percent-escapes characters such as ampersands and question marks, so the
        // attachment url cannot break the outer query string.
        _events.emit(
            IssueDetailEvent.OpenFilePreview(
                title = fileAttachment.name,
                url = "https://drive.google.com/viewerng/viewer?embedded=true&url=${Uri.encode(fileAttachment.url)}"
            )
        )
    }

}
