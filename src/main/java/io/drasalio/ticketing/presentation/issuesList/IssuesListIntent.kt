/*
 * Events the issues list sends its view model: appearing, refreshing, submitting a request, and
 * pressing an issue, which carries that Issue.
 */
package io.drasalio.ticketing.presentation.issuesList

import io.drasalio.shared.common.viewmodel.VmIntent
import io.drasalio.ticketing.domain.model.Issue

sealed interface IssuesListIntent : VmIntent {
    data object OnAppeared : IssuesListIntent
    data object OnRefresh : IssuesListIntent
    data object OnSubmitRequestPressed : IssuesListIntent

    data class OnIssuePressed(val issue: Issue) : IssuesListIntent
}
