/*
 * Event data naming a conversation, agent and timestamp; getTypeName reports the conversation id
 * rather than a fixed type string.
 */
package com.belretec.messenger.chat

data class AgentUnassigned(val conversationId: String, val timestamp: String, val agentId: String) : BaseEntity2(), FormTyped {
    override fun getTypeName() = conversationId
}
