/*
 * Loads person details through ConversationsRepository for a conversation's participant list in
 * one call, then, if a sender is given, for that sender alone.
 */
package io.drasalio.chat.domain.useCase.conversations

import io.drasalio.chat.data.ConversationsRepository
import io.drasalio.shared.common.model.Result

internal class FetchConversationParticipantsDetailsUseCaseImpl(
    private val chatRepository: ConversationsRepository,
) : FetchConversationParticipantsDetailsUseCase {

    override suspend operator fun invoke(
        params: FetchConversationParticipantsDetailsUseCase.Params,
    ): Result<Unit> {
        chatRepository.fetchPersonDetails(
            userIds = params.participants,
        )

        params.sender?.let { sender ->
            chatRepository.fetchPersonDetail(
                userId = sender,
            )
        }

        // Returned once both calls finish; what the repository calls produced is not inspected.
        return Result.Success(Unit)
    }

}
