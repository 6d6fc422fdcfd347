package com.belretec.messenger.chat

/**
 * The timestamp may be null, and messageId is also passed to ChatEvent.
 */
data class AgentLeftChat(
    override val messageId: String,
    override val timestamp: String?,
    val agentInfo: ChatEventAgentInfoInput
) : ChatEvent(messageId)
