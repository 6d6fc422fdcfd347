/*
 * Exposes the repository's conversation stream for the stored user as a Flow of lists.
 */
package io.drasalio.chat.domain.useCase.conversations

import io.drasalio.chat.data.ConversationsRepository
import io.drasalio.chat.data.model.Conversation
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

class GetConversationsUseCaseImpl(
    private val chatRepository: ConversationsRepository,
    private val settings: SettingsRepository,
) : GetConversationsUseCase {

    override suspend fun invoke(): Flow<List<Conversation>> {
        // With no stored user id, an empty string is passed instead of an error result.
        return chatRepository.observeConversations(settings.userId ?: "")
    }

}
