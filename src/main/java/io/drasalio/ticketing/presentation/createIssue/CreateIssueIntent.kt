/*
 * Models the create-issue screen's events as one sealed hierarchy, so the view model can handle
 * them in an exhaustive when. Field edits carry the new value, and attachment flows pair a press
 * event with a result event that carries the picked or captured Uri.
 */
package io.drasalio.ticketing.presentation.createIssue

import android.net.Uri
import io.drasalio.core.domain.model.LocalFileAttachment
import io.drasalio.shared.common.viewmodel.VmIntent
import io.drasalio.ticketing.domain.model.IssueCategory

sealed interface CreateIssueIntent : VmIntent {

    data class OnSubjectChanged(val subject: String) : CreateIssueIntent

    data class OnDescriptionChanged(val description: String) : CreateIssueIntent

    data class OnCategorySelected(val category: IssueCategory) : CreateIssueIntent

    data object OnSelectAttachmentPressed : CreateIssueIntent
    data object OnTakeImagePressed : CreateIssueIntent
    data object OnAttachFilePressed : CreateIssueIntent

    data object OnCameraPermissionNotGranted : CreateIssueIntent

    /**
     * Media picking can return several Uris, while a photo or file result carries exactly one.
     */
    data class OnMediaPicked(val uris: List<Uri>) : CreateIssueIntent
    data class OnPhotoTaken(val uri: Uri) : CreateIssueIntent
    data class OnFilePicked(val uri: Uri) : CreateIssueIntent

    data class OnRemoveImage(val imageViewItem: SelectedImageViewItem) : CreateIssueIntent

    data class OnRemoveFile(val file: LocalFileAttachment) : CreateIssueIntent

    data object OnAttachImagePressed : CreateIssueIntent

    data object OnSelectAttachmentSheetDismissed : CreateIssueIntent
    data object OnSubmitRequestPressed : CreateIssueIntent

    data object OnAppeared : CreateIssueIntent
}
