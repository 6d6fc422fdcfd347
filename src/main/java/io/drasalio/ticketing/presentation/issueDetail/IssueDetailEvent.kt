/*
 * Declares a sealed set of VmEvent types, so an exhaustive when must cover all six: three picker
 * or take-photo requests, an error, a file preview by title and URL, and a rating form by
 * workflow.
 */
package io.drasalio.ticketing.presentation.issueDetail

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface IssueDetailEvent : VmEvent {

    data object ShowFilePicker : IssueDetailEvent

    data object ShowMediaPicker : IssueDetailEvent

    data object ShowTakePhoto : IssueDetailEvent

    data class Error(
        val error: ErrorResult,
    ) : IssueDetailEvent

    data class OpenFilePreview(
        val title: String,
        val url: String,
    ) : IssueDetailEvent

    data class OpenRatingFormForTicket(
        val workflowId: String,
    ) : IssueDetailEvent
}
