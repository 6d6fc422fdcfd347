package com.belretec.messenger.chat

/**
 * A conversation of the customer as the front page lists it: its unseen count, the organization,
 * the last message and the assigned agent, if any. Written from its callers (ConversationDto makes
 * it, under the name `Conversation2`; FrontPageViewModel reads it); no file declares it.
 */
data class Conversation(
    val conversationId: String,
    val unseenMessagesCounter: Int,
    val organizationName: String,
    val lastMessageInfo: ConversationItem?,
    val agentInfo: AgentInfo?,
    val timestamp: String?,
)
