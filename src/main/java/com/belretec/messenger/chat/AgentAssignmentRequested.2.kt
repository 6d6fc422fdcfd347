package com.belretec.messenger.chat

data class AgentAssignmentRequested(val conversationId: String, val timestamp: String?) : FormTyped(), ConversationEvent {
    override fun getTypeName(): String = conversationId

}
