package io.drasalio.chat.data

import io.drasalio.chat.data.model.Conversation
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.JvmInline

/**
 * Repository interface for managing conversations.
 */
interface ConversationsRepository {

    suspend fun fetchPersonDetail(userId: String)
    /**
     * Takes any collection so callers can pass a set and avoid duplicate lookups.
     */
    suspend fun fetchPersonDetails(userIds: Collection<String>)

    /**
     * Observes all conversations for the given [userId].
     *
     * @param userId The user ID
     */
    suspend fun observeConversations(userId: String): Flow<List<Conversation>>

    /**
     * Gets a conversation by its ID.
     *
     * @param userId The user ID
     * @param conversationId The conversation ID
     * @return Result containing the conversation or error
     */
    suspend fun getConversationById(
        userId: String,
        conversationId: String
    ): Result<Conversation>

    /**
     * Scope wrapper for repository operations.
     */
    @JvmInline
    value class RepoScope(val scope: CoroutineScope) {
        // Wrapping the scope in a value class gives it a distinct type at no runtime cost.
        companion object {
            /**
             * Each call builds a new scope on the Default dispatcher with no Job, so nothing
             * cancels its work.
             */
            fun create() = Dispatchers.Default.let { RepoScope(CoroutineScope(it)) }
        }
    }
}
