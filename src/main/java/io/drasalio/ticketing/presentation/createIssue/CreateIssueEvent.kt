/*
 * Closed set of create-issue events: a successful send, an error carrying its ErrorResult, and
 * requests to open the file picker, camera or media picker. Being sealed, a when over it can be
 * exhaustive.
 */
package io.drasalio.ticketing.presentation.createIssue

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface CreateIssueEvent : VmEvent {
    data object IssueSendSuccess : CreateIssueEvent
    data class Error(val error: ErrorResult) : CreateIssueEvent
    data object ShowFilePicker : CreateIssueEvent
    data object ShowTakePhoto : CreateIssueEvent
    data object ShowMediaPicker : CreateIssueEvent
}
