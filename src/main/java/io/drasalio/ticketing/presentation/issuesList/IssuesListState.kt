/*
 * Immutable state for the issues list screen. Its defaults describe a screen that is not loading
 * and has no issues.
 */
package io.drasalio.ticketing.presentation.issuesList

import androidx.paging.PagingData

import io.drasalio.shared.common.viewmodel.VmState
import io.drasalio.ticketing.domain.model.Issue
import io.drasalio.ticketing.domain.model.IssueCategory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * issuesFlow defaults to emptyFlow, so no items appear until a real paging flow is supplied.
 */
data class IssuesListState(
    val loading: Boolean = false,
    val issuesFlow: Flow<PagingData<Issue>> = emptyFlow(),
    val issueCategories: Map<String, IssueCategory> = emptyMap(),
) : VmState
