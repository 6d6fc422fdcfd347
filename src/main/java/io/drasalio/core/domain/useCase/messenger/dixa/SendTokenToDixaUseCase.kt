/*
 * Declares a use case contract taking a String token and yielding Unit.
 */
package io.drasalio.core.domain.useCase.messenger.dixa

import io.drasalio.shared.common.usecase.UseCaseResult

interface SendTokenToDixaUseCase : UseCaseResult<String, Unit>
