package io.drasalio.chat.data.model

import com.google.firebase.firestore.DocumentChange
import io.drasalio.chat.presentation.model.Message

/**
 * Raw change data from Firestore. Use [toDomain] to map it to a [Conversation].
 */
data class ConversationChangeVector(
    val id: String,
    val participantIds: List<String>,
    val mutedIds: List<String>,
    val isMuted: Boolean?,
    val name: String?,
    val unreadCount: Int,
    val latestMessageInfo: Message?,
    val changeType: DocumentChange.Type
)
