/*
 * Closed set of VmEvent cases: open one issue's detail by its id, open issue creation, or carry an
 * ErrorResult.
 */
package io.drasalio.ticketing.presentation.issuesList

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface IssuesListEvent : VmEvent {
    data class NavigateToIssueDetail(val issueId: String) : IssuesListEvent
    data object NavigateToCreateIssue : IssuesListEvent
    data class Error(val error: ErrorResult) : IssuesListEvent
}
