package com.belretec.messenger.chat

/**
 * Represents the current state of a conversation.
 */
data class ConversationState(
    val conversationId: String,
    val messages: List<NamedItem>,
    val organizationName: String?,
    val currentAgentId: String?,
    val agentsInConversation: Map<String, AgentInfo>,
    val stage: SocketState,
    val isMessagingAllowed: Boolean,
    val unseenMessagesFromOtherConversationsCounter: Int,
    val isBanned: Boolean,
)
