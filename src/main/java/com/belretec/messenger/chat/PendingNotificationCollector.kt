/*
 * Publishes one MessageSeen event for each conversation message that is Toggleable and not yet
 * ready, keyed by the message label.
 */
package com.belretec.messenger.chat

class PendingNotificationCollector(private val chatComponent: ChatComponent) {
    fun collect(state: ConversationState) {
        state.messages
            .filter { it is Toggleable && !it.isReady() }
            .map { message -> MessageSeen(state.conversationId, null, message.getLabel()) }
            .forEach(chatComponent::publishEvent)
    }
}
