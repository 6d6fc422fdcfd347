package com.belretec.messenger.chat

data class AgentAssignmentRequested(val conversationId: String, val timestamp: String?) : FormTyped(), ConversationEvent {
    override val typeName: String
        get() = conversationId

}
