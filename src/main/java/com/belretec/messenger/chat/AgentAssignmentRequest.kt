package com.belretec.messenger.chat

data class AgentAssignmentRequest(val conversationId: String, val timestamp: String?) : BaseEntity2(), FormTyped {
    override fun getTypeName(): String = conversationId

}
