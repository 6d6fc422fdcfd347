/*
 * Holds one received chat message and presents it through NamedItem, Titled and Toggleable: the
 * label is the messageId, readiness is the seen flag, and the title comes from the timestamp.
 */
package com.belretec.messenger.chat

data class ReceivedMessage(
    val messageId: String,
    val timestampVisible: Boolean,
    val timestamp: String,
    val isSeen: Boolean,
    @JvmField val title: String?,
    val text: String,
    val agentInfo: AgentInfo?,
    val contentType: String?
): NamedItem(messageId), Titled, Toggleable {
    override fun getLabel(): String {
        return messageId
    }

    override fun isReady(): Boolean {
        return isSeen
    }

    /**
     * The displayed title is the timestamp, not the title field.
     */
    override fun getTitle(): String {
        return timestamp
    }

    override fun toString(): String {
        return "Received(messageId=$messageId, timestampVisible=$timestampVisible, timestamp=$timestamp, " +
            "isSeen=$isSeen, title=$title, text=$text, agentInfo=$agentInfo, contentType=$contentType)"
    }
}
