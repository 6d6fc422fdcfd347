/*
 * Carries an assigned agent's details; getTypeName returns the conversation id, not a fixed label.
 */
package com.belretec.messenger.chat

data class AgentAssigned(
    val agentId: String,
    val name: String,
    val avatarUrl: String?,
    val timestamp: String?,
    val conversationId: String
) : BaseEntity2(), FormTyped {
    override fun getTypeName(): String = conversationId
}
