/*
 * Adapts GetIssuesUseCase to the BasePagingProvider contract: fetchData copies the paging offset
 * and count into the use case params and returns the use case Result unchanged.
 */
package io.drasalio.ticketing.presentation.issuesList

import io.drasalio.core.presentation.paging.BasePagingProvider
import io.drasalio.core.presentation.paging.PagingParams
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.ticketing.domain.model.Issue
import io.drasalio.ticketing.domain.usecase.GetIssuesUseCase

class IssuesPagingProvider(
    private val getIssues: GetIssuesUseCase,
): BasePagingProvider<Issue> {
    override suspend fun fetchData(
        paging: PagingParams,
    ): Result<PagingWrapper<Issue>> {
        return getIssues(
            GetIssuesUseCase.Params(
                offset = paging.offset,
                count = paging.count
            )
        )
    }
}
