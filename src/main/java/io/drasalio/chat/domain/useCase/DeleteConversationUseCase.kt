/*
 * Declares conversation deletion as a use case taking a String and yielding Result<Unit>.
 */
package io.drasalio.chat.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResult

interface DeleteConversationUseCase : UseCaseResult<String, Unit>
