/*
 * Declares a use case contract taking a String-to-String push payload and yielding Unit.
 */
package io.drasalio.core.domain.useCase.messenger.intercom

import io.drasalio.shared.common.usecase.UseCaseResult

interface HandleIntercomPushUseCase : UseCaseResult<Map<String, String>, Unit>
