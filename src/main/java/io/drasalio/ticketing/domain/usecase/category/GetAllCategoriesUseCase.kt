package io.drasalio.ticketing.domain.usecase.category

import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.ticketing.domain.model.IssueCategory

/**
 * Every ticket category, whichever target owns it.
 */
interface GetAllCategoriesUseCase : UseCaseResultNoParams<List<IssueCategory>>
