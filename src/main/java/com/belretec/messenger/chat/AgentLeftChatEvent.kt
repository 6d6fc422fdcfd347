/*
 * Records an agent leaving the chat, titled by its possibly null timestamp.
 */
package com.belretec.messenger.chat

data class AgentLeftChatEvent(
    val messageId: String,
    val timestamp: String?,
    val agentInfo: AgentInfo
) : NamedItem(messageId) {
    override fun getTitle(): String? = timestamp
}
