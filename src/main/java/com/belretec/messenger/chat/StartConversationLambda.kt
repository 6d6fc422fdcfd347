package com.belretec.messenger.chat

/** Starts a conversation for the given customer and returns the new conversation id. */
internal fun ChatComponent.startConversationLambda(customerId: String): suspend () -> String = {
    val conversationId = chatRepository.startConversation(customerId)
    Logger.log("New conversation has been started, id=$conversationId")
    conversationId
}
