package io.drasalio.ticketing.domain.usecase.category

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.ticketing.domain.model.IssueCategory

/**
 * The category with the given id among the current target's categories: a list of at most one,
 * empty when the target has no such category.
 */
interface GetCategoryByIdUseCase : UseCaseResult<String, List<IssueCategory>>
