/*
 * Takes a conversation id, wrapped in an inline Params class, and returns a result holding a flow
 * of conversation DTOs.
 */
package io.drasalio.chat.domain.useCase.messages

import io.drasalio.chat.data.model.firestore.ConversationDto
import io.drasalio.shared.common.usecase.UseCaseResult

import kotlinx.coroutines.flow.Flow

interface ObserveUserMessagesUseCase :
  UseCaseResult<ObserveUserMessagesUseCase.Params, Flow<ConversationDto>> {
  @JvmInline
  value class Params(
    val conversationId: String,
  )
}
