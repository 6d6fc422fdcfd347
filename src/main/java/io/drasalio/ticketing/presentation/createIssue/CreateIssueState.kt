/*
 * Holds the immutable form state for creating an issue as a VmState: the category choices and
 * selection, subject, description, picked images and files, and loading and upload flags.
 */
package io.drasalio.ticketing.presentation.createIssue

import io.drasalio.core.domain.model.LocalFileAttachment
import io.drasalio.shared.common.viewmodel.VmState
import io.drasalio.ticketing.domain.model.IssueCategory

data class CreateIssueState(
    val loading: Boolean = false,
    val canUploadPicture: Boolean = false,
    val canUploadFile: Boolean = false,
    val categories: List<IssueCategory> = emptyList(),
    val selectedCategory: IssueCategory? = null,
    val categoryErrorId: Int? = null,
    val subject: String = "",
    val subjectErrorId: Int? = null,
    val description: String = "",
    val pickedImages: List<SelectedImageViewItem> = emptyList(),
    val selectedFiles: List<LocalFileAttachment> = emptyList(),
    val presentingAttachmentsSheet: Boolean = false,
) : VmState
