/*
 * Takes a conversation id, wrapped in an inline Params class, and returns a result holding a flow
 * of message item lists.
 */
package io.drasalio.chat.domain.useCase.messages

import io.drasalio.chat.presentation.model.MessageViewItem
import io.drasalio.shared.common.usecase.UseCaseResult

import kotlinx.coroutines.flow.Flow

interface ObserveMessagesUseCase :
    UseCaseResult<ObserveMessagesUseCase.Params, Flow<List<MessageViewItem>>> {
    @JvmInline
    value class Params(
        val conversationId: String,
    )
}
