/*
 * Declares a use case that takes a conversation id and yields that Conversation.
 */
package io.drasalio.chat.domain.useCase.conversations

import io.drasalio.chat.data.model.Conversation
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetConversationByIdUseCase : UseCaseResult<String, Conversation>
