/*
 * Data for a system message received in the chat. Its interface getters map onto fields in ways
 * the names do not suggest: getTitle returns the timestamp, isReady returns isSeen, and getLabel
 * returns messageId, which is also the value passed to NamedItem.
 */
package com.belretec.messenger.chat

data class SystemReceivedMessage(
    val messageId: String,
    val timestamp: String,
    val isSeen: Boolean,
    val timestampVisible: Boolean,
    @JvmField val title: String?,
    val text: String,
    val id: String?,
    val subType: String?,
    val avatarUrl: String?,
    val contentType: String?,
    val sources: ArrayList<*>?,
    val subText: String?
) : NamedItem(messageId), Titled, Toggleable {
    override fun getTitle(): String {
        return timestamp
    }

    override fun isReady(): Boolean {
        return isSeen
    }

    override fun getLabel(): String {
        return messageId
    }

    /**
     * The output is labelled SystemReceived rather than with the class name, and it lists all
     * twelve fields.
     */
    override fun toString(): String {
        return "SystemReceived(messageId=" + messageId + ", timestamp=" + timestamp + ", isSeen=" + isSeen +
            ", timestampVisible=" + timestampVisible + ", title=" + title + ", text=" + text + ", id=" + id +
            ", subType=" + subType + ", avatarUrl=" + avatarUrl + ", contentType=" + contentType +
            ", sources=" + sources + ", subText=" + subText + ")"
    }
}
