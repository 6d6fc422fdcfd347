/*
 * Defines the chat backend operations: listeners on conversations and messages exposed as Flows of
 * Firestore snapshots, plus one-shot unread-count updates, sending, creation, lookup, hiding,
 * deletion, reporting and muting. Each operation suspends and returns the shared Result type, so
 * callers branch on success or error.
 */
package io.drasalio.chat.data

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

import io.drasalio.chat.data.model.firestore.ConversationDto
import io.drasalio.chat.data.model.firestore.MessageDto
import io.drasalio.shared.common.model.Result

import kotlinx.coroutines.flow.Flow

interface FirebaseRepository {

    /**
     * The outer Result says whether the listener could be set up; snapshots then arrive through
     * the Flow, so check the Result before collecting.
     */
    suspend fun observeConversations(): Result<Flow<QuerySnapshot>>

    suspend fun observeMessages(conversationId: String): Result<Flow<QuerySnapshot>>

    /**
     * Unlike the two query listeners, this one yields snapshots of a single document.
     */
    suspend fun observeUserMessages(conversationId: String): Result<Flow<DocumentSnapshot>>

    suspend fun updateUnreadConversationsCount(conversationId: String, count: Long): Result<Unit>

    suspend fun sendMessage(conversationId: String, message: MessageDto): Result<Unit>

    suspend fun createConversation(
        interlocutorIdList: List<String>,
        name: String?
    ): Result<String>

    suspend fun getConversationById(conversationId: String): Result<ConversationDto>

    suspend fun resetUnreadCount(conversationId: String): Result<Unit>

    suspend fun hideConversation(conversationId: String): Result<String>

    suspend fun deleteConversation(conversationId: String): Result<Unit>

    suspend fun reportMessage(message: MessageDto, reason: String): Result<Unit>

    suspend fun muteConversation(conversationId: String, mute: Boolean): Result<String>
}
