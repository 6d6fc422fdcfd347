package com.belretec.messenger.chat

/** An agent joined the conversation (the chat's row that says so); the title is the timestamp. */
data class AgentJoinedChat(
    val agentInfo: AgentInfo,
    val messageId: String,
    val timestamp: String?
) : NamedItem(messageId) {
    override fun getTitle(): String? = timestamp
}
