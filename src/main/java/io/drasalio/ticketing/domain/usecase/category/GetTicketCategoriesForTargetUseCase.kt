package io.drasalio.ticketing.domain.usecase.category

import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.ticketing.domain.model.IssueCategory

/**
 * The ticket categories that the current target (the space's ticketing owner) offers.
 */
interface GetTicketCategoriesForTargetUseCase : UseCaseResultNoParams<List<IssueCategory>>
