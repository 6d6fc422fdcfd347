/*
 * Describes an agent starting to type, keyed by messageId; getTitle returns the timestamp, and
 * toString uses the label TypingStarted.
 */
package com.belretec.messenger.chat

public data class TypingStartedMessage(
    val agentInfo: AgentInfo,
    val messageId: String,
    val timestamp: String?
) : NamedItem(messageId) {
    public override fun getTitle(): String? {
        return this.timestamp;
    }

    override fun toString(): String {
        return "TypingStarted(agentInfo=" + agentInfo + ", messageId=" + messageId + ", timestamp=" + timestamp + ")"
    }
}
