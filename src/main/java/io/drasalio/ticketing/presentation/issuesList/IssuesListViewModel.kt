/*
 * Drives the issues list screen: UI intents arrive in applyIntent and either update
 * IssuesListState or emit navigation and error events. The first OnAppeared loads categories,
 * checks a rating permission, then publishes a paging flow whose issues carry a category name and
 * an optional rating. OnRefresh reloads categories and invalidates the pager, and detail
 * navigation is gated on permission checks.
 */
package io.drasalio.ticketing.presentation.issuesList

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import io.drasalio.core.presentation.paging.DefaultPager
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.ticketing.domain.model.Issue
import io.drasalio.ticketing.domain.usecase.category.GetTicketCategoriesForTargetUseCase
import io.drasalio.ticketing.domain.usecase.rate.GetTicketRatingUseCase

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class IssuesListViewModel(
    private val getAvailableCategoriesForTarget: GetTicketCategoriesForTargetUseCase,
    private val getTicketRatingUseCase: GetTicketRatingUseCase,
    private val doesPermissionExist: DoesPermissionExistUseCase,
): BaseIntentViewModel<IssuesListState, IssuesListIntent, IssuesListEvent>(IssuesListState()), KoinComponent  {

    /**
     * Set before any suspending call, so repeated OnAppeared intents return early and never
     * rebuild the paging flow.
     */
    private var hasAppeared: Boolean = false

    private val allIssuesPager = DefaultPager(pagingSourceFactory = {
        get<IssuesPagingSource>()
    })

    override suspend fun applyIntent(intent: IssuesListIntent) {
        when(intent) {
            IssuesListIntent.OnAppeared -> initialize()
            IssuesListIntent.OnSubmitRequestPressed -> _events.emit(IssuesListEvent.NavigateToCreateIssue)
            IssuesListIntent.OnRefresh -> onRefresh()
            is IssuesListIntent.OnIssuePressed -> onIssuePressed(intent.issue)
        }
    }

    private suspend fun initialize() {
        if (hasAppeared) return

        hasAppeared = true
        update {
            it.copy(
                loading = true
            )
        }

        loadIssueCategories()

        // Checked once and captured by the page mapping below, so refreshes keep using this value.
        val canViewIssueRating = doesPermissionExist(
            DoesPermissionExistUseCase.Params(
                "66e04812-94f9-4c4b-98d3-91c8e9cb29d9"
            )
        )

        // cachedIn keeps loaded pages in viewModelScope for later collectors, and stateIn with
        // Eagerly starts collecting at once, exposing empty PagingData until the first page
        // arrives.
        update {
            it.copy(
                loading = false,
                issuesFlow = allIssuesPager.flow.map { page ->
                    page.map { issue ->
                        val rating = if (canViewIssueRating) {
                            // Takes the first rating from the use case result; stays null without
                            // the permission or when no first rating is returned.
                            getTicketRatingUseCase(issue.id).getOrNull()?.firstOrNull()?.rating
                        } else null

                        // Read from state when each issue is mapped, so pages loaded after a
                        // refresh use the reloaded map. Example: with map {3 -> Billing},
                        // categoryId 3 becomes category "Billing"; an id absent from the map gives
                        // null.
                        val category = state.value.issueCategories[issue.categoryId]
                        return@map issue.copy(
                            category = category?.name,
                            rating = rating,
                        )
                    }
                }
                    .cachedIn(viewModelScope)
                    .stateIn(viewModelScope, SharingStarted.Eagerly, PagingData.empty())
            )
        }
    }

    /**
     * Success replaces issueCategories with a map keyed by id; Error emits an event and keeps the
     * previous map.
     */
    private suspend fun loadIssueCategories() {
        val tryGetCategories = getAvailableCategoriesForTarget()
        if (tryGetCategories is Result.Success) {
            val categories = tryGetCategories.data
            update { it.copy(
                issueCategories = categories.associateBy { it.id }
            ) }
        }
        if (tryGetCategories is Result.Error) {
            _events.emit(IssuesListEvent.Error(tryGetCategories.error))
        }
    }

    /**
     * Categories reload before invalidation so that newly mapped pages look up the fresh map.
     */
    private suspend fun onRefresh(){
        update {
            it.copy(loading = true)
        }
        loadIssueCategories()
        allIssuesPager.invalidate()
        update {
            it.copy(loading = false)
        }
    }

    private suspend fun onIssuePressed(
        issue: Issue
    ) {
        val canViewSolutions = doesPermissionExist(
            DoesPermissionExistUseCase.Params(
                "677e568d-97ec-4d29-b1b4-ab4c3c7af570"
            )
        )

        // the second permission is only checked when the first one is missing
        val hasPermission = canViewSolutions || doesPermissionExist(
            DoesPermissionExistUseCase.Params(
                "681f0fbd-4fb4-4373-896a-ce067de68de9"
            )
        )
        // Without either permission the press is ignored and no event is emitted.
        if (!hasPermission) return

        _events.emit(IssuesListEvent.NavigateToIssueDetail(issue.id))
    }
}
