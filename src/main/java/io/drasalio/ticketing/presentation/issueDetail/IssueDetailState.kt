/*
 * Holds the immutable view state of the issue detail screen as a VmState data class. Every field
 * has a default, so IssueDetailState() is a screen that is not loading, has no issue and allows
 * uploads.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.paging.PagingData
import io.drasalio.core.domain.model.LocalFileAttachment
import io.drasalio.core.presentation.comments.CommentViewItem
import io.drasalio.shared.common.viewmodel.VmState
import io.drasalio.ticketing.domain.model.Issue
import io.drasalio.ticketing.presentation.createIssue.SelectedImageViewItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Until a real flow is set, commentsFlow is empty and yields no paged comments.
 */
data class IssueDetailState(
    val loading: Boolean = false,
    val issue: Issue? = null,
    val issueRating: String? = null,
    val issueCategory: String? = null,
    val canViewAttachments: Boolean = true,
    val detailedImageUrl: String? = null,
    val detailedAttachmentUrl: String? = null,
    val pickedImages: List<SelectedImageViewItem> = emptyList(),
    val selectedFiles: List<LocalFileAttachment> = emptyList(),
    val commentText: String = "",
    val presentingAttachmentsSheet: Boolean = false,
    val commentsFlow: Flow<PagingData<CommentViewItem>> = emptyFlow(),
    val localComments: List<CommentViewItem> = emptyList(),
    val isTicketingUploadsOn: Boolean = true,
) : VmState {
    /**
     * Computed on every read rather than stored. It is true only when uploads are on and fewer
     * than three images are picked: two picked gives true, three gives false.
     */
    val canUploadImages: Boolean
        get() = isTicketingUploadsOn
                && pickedImages.count() < 3
}
