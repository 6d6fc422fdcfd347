/*
 * Declares the closed set of events for issue detail, each extending VmIntent: data classes carry
 * their input as fields, while data objects carry nothing and act as single shared instances.
 */
package io.drasalio.ticketing.presentation.issueDetail

import android.net.Uri
import io.drasalio.core.domain.model.FileAttachment
import io.drasalio.core.domain.model.LocalFileAttachment
import io.drasalio.shared.common.viewmodel.VmIntent
import io.drasalio.ticketing.presentation.createIssue.SelectedImageViewItem

/**
 * Being sealed, a `when` over this type without an else branch must name every case below, so
 * adding a case requires updating such matches.
 */
sealed interface IssueDetailIntent : VmIntent{
    data class OnAppeared(val issueId : String) : IssueDetailIntent
    data class OnCommentTextChange(val text: String) : IssueDetailIntent
    data object OnSendCommentPressed : IssueDetailIntent
    data object OnAddImagesToCommentClick : IssueDetailIntent
    data object OnAttachImagePressed : IssueDetailIntent
    data object OnTakeImagePressed : IssueDetailIntent
    data object OnCameraPermissionNotGranted : IssueDetailIntent
    data object OnImageSheetDismissed : IssueDetailIntent
    /**
     * Takes a list, so one event can deliver several picked items, or none.
     */
    data class OnMediaPicked(val uris: List<Uri>) : IssueDetailIntent
    data class OnPhotoTaken(val uri: Uri) : IssueDetailIntent
    data class OnRemoveImage(val imageViewItem: SelectedImageViewItem) : IssueDetailIntent
    /**
     * The image is passed as a String here, unlike the Uri fields of the picking events.
     */
    data class OnImageClick(val imageUri: String) : IssueDetailIntent
    data object OnImageDetailDialogDismiss : IssueDetailIntent
    data object OnAttachFilePressed : IssueDetailIntent
    data class OnFilePicked(val uri: Uri) : IssueDetailIntent
    data class OnRemoveFile(val file: LocalFileAttachment) : IssueDetailIntent
    data class OnAttachmentClick(val fileAttachment: FileAttachment) : IssueDetailIntent
    /**
     * Separate from OnAttachmentClick because it carries a LocalFileAttachment rather than a
     * FileAttachment.
     */
    data class OnLocalAttachmentClick(val fileAttachment: LocalFileAttachment) : IssueDetailIntent
}
