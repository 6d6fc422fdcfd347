/*
 * Looks up one conversation for the stored user through ConversationsRepository, passing the id
 * given as params.
 */
package io.drasalio.chat.domain.useCase.conversations

import io.drasalio.chat.data.ConversationsRepository
import io.drasalio.chat.data.model.Conversation
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class GetConversationByIdUseCaseImpl(
    private val chatRepository: ConversationsRepository,
    private val settings: SettingsRepository,
) : GetConversationByIdUseCase {

    override suspend operator fun invoke(
        params: String,
    ): Result<Conversation> {
        // The elvis return ends the call early with UserNotLoggedIn when settings hold no user id,
        // so the repository is only queried with a known user.
        return chatRepository.getConversationById(
            userId = settings.userId
                ?: return Result.Error(SpaceErrorResult.UserNotLoggedIn),
            conversationId = params,
        )
    }

}
