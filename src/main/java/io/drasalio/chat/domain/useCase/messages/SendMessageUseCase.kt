/*
 * Declares the send-message use case. Its parameters pair the target conversation id with the
 * Firestore message to add.
 */
package io.drasalio.chat.domain.useCase.messages

import io.drasalio.chat.data.model.firestore.MessageDto
import io.drasalio.shared.common.usecase.UseCaseResult

/** Adds a message to a conversation. */
interface SendMessageUseCase : UseCaseResult<SendMessageUseCase.Params, Unit> {
    data class Params(
        val conversationId: String,
        val message: MessageDto,
    )
}
