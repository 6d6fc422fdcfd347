package io.drasalio.chat.domain.useCase.messages

import io.drasalio.shared.common.usecase.UseCaseResult

/** Marks a conversation as read for the signed-in user; the parameter is the conversation id. */
interface ResetUnreadCountUseCase : UseCaseResult<String, Unit>
