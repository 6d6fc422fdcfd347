/*
 * Declares hiding a conversation, identified by id, with a String result.
 */
package io.drasalio.chat.domain.useCase.group

import io.drasalio.shared.common.usecase.UseCaseResult

interface HideConversationUseCase : UseCaseResult<HideConversationUseCase.Params, String> {
    @JvmInline
    value class Params(val conversationId: String)
}
