/*
 * Turns a list of change vectors into Conversations. Each vector goes through impl's
 * fillVectorToDomain extension with the fixed userId, the given person-result map and the constant
 * 2.
 */
package io.drasalio.chat.data

import io.drasalio.chat.data.model.Conversation
import io.drasalio.chat.data.model.ConversationChangeVector
import io.drasalio.core.data.profile.model.PersonResponse
import io.drasalio.shared.common.model.Result
import kotlinx.collections.immutable.PersistentMap

internal class ConversationsRepositoryImplObserveConversationsClosure4(
    private val impl: ConversationsRepositoryImpl,
    private val userId: String,
) : suspend (List<ConversationChangeVector>, PersistentMap<String, Result<PersonResponse>>) -> List<Conversation> {
    /**
     * One Conversation per vector, in the same order. An empty list gives an empty result.
     */
    override suspend fun invoke(
        list: List<ConversationChangeVector>,
        map: PersistentMap<String, Result<PersonResponse>>
    ): List<Conversation> = list
        .map { with(impl) { it.fillVectorToDomain(userId, map, 2) } }
}
