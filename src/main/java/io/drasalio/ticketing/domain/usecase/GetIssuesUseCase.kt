/*
 * Contract for loading one page of Issues, with Params holding the offset and page size.
 */
package io.drasalio.ticketing.domain.usecase

import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.ticketing.domain.model.Issue

interface GetIssuesUseCase
    : UseCaseResult<GetIssuesUseCase.Params, PagingWrapper<Issue>> {
    data class Params(val offset: Int, val count: Int)
}
