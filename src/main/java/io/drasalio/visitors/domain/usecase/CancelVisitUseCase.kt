/*
 * A use case contract that takes a visit id string and produces Unit.
 */
package io.drasalio.visitors.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult

interface CancelVisitUseCase: UseCaseResult<String, Unit>
