/*
 * Holds an immutable snapshot of a conversation as one SealedState. It covers the message items,
 * socket stage, agents, messaging and ban flags, the unread counter from other conversations and
 * the last event. Equality is by value over all eight fields.
 */
package com.belretec.messenger.chat

class ConversationContent(
    val messages: List<BindableItem<*>>,
    val stage: SocketState,
    val currentAgentId: String?,
    val agentsInConversation: Map<String, AgentInfo>,
    val isMessagingAllowed: Boolean,
    val unseenMessagesFromOtherConversationsCounter: Int,
    val isBanned: Boolean,
    val lastMessage: ChatEvent?,
) : SealedState() {

    /**
     * A 31-multiplier fold over all eight fields in declaration order; a null currentAgentId or
     * lastMessage contributes 0, so instances that are equal hash alike.
     */
    override fun hashCode(): Int {
        var result = messages.hashCode()
        result = 31 * result + stage.hashCode()
        result = 31 * result + (currentAgentId?.hashCode() ?: 0)
        result = 31 * result + agentsInConversation.hashCode()
        result = 31 * result + isMessagingAllowed.hashCode()
        result = 31 * result + unseenMessagesFromOtherConversationsCounter.hashCode()
        result = 31 * result + isBanned.hashCode()
        result = 31 * result + (lastMessage?.hashCode() ?: 0)
        return result
    }

    /**
     * Two instances match only if every field matches, with the list and map compared through
     * their own equals. A new constructor field needs adding both here and in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationContent) return false

        if (messages != other.messages) return false
        if (stage != other.stage) return false
        if (currentAgentId != other.currentAgentId) return false
        if (agentsInConversation != other.agentsInConversation) return false
        if (isMessagingAllowed != other.isMessagingAllowed) return false
        if (unseenMessagesFromOtherConversationsCounter != other.unseenMessagesFromOtherConversationsCounter) return false
        if (isBanned != other.isBanned) return false
        if (lastMessage != other.lastMessage) return false

        return true
    }

    /**
     * The text uses the label "Content" rather than the class name.
     */
    override fun toString(): String = "Content(messages=$messages, stage=$stage, currentAgentId=$currentAgentId, " +

        "agentsInConversation=$agentsInConversation, isMessagingAllowed=$isMessagingAllowed, " +

        "unseenMessagesFromOtherConversationsCounter=$unseenMessagesFromOtherConversationsCounter, isBanned=$isBanned, " +

        "lastMessage=$lastMessage)"

}
