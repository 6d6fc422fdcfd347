/*
 * Declares a parameterless use case that yields a Flow of conversation lists.
 */
package io.drasalio.chat.domain.useCase.conversations

import io.drasalio.chat.data.model.Conversation
import io.drasalio.shared.common.usecase.UseCaseFlowNoParams

interface GetConversationsUseCase : UseCaseFlowNoParams<List<Conversation>>
