package io.drasalio.chat.data.model

import io.drasalio.chat.presentation.model.LatestMessageInfo

/**
 * Domain form of a chat; latestMessageInfo is null when there is no message or no known sender.
 */
data class Conversation(
    val id: String,
    val participant: List<ConversationParticipant>,
    val isMuted: Boolean,
    val name: String?,
    val unreadCount: Int,
    val latestMessageInfo: LatestMessageInfo?
)
