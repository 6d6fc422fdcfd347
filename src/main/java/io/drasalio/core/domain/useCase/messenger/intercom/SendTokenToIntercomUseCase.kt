/*
 * Declares a use case contract taking a String token and yielding Unit.
 */
package io.drasalio.core.domain.useCase.messenger.intercom

import io.drasalio.shared.common.usecase.UseCaseResult

interface SendTokenToIntercomUseCase : UseCaseResult<String, Unit>
