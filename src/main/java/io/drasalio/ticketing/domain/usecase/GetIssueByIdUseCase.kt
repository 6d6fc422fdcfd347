/*
 * Contract for looking up a single Issue by its string id.
 */
package io.drasalio.ticketing.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.ticketing.domain.model.Issue

interface GetIssueByIdUseCase : UseCaseResult<String, Issue>
