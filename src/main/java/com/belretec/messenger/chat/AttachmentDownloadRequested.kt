/*
 * Carries a request to download one attachment of a given message; equality and hashing both use
 * the message id and the attachment, so two requests for the same pair behave as one key in maps
 * and sets.
 */
package com.belretec.messenger.chat

class AttachmentDownloadRequested : BaseMessage {
    val attachment: RemoteFileInfo
    val messageId: String

    constructor(attachment: RemoteFileInfo, messageId: String) : super() {
        this.messageId = messageId
        this.attachment = attachment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttachmentDownloadRequested) return false
        if (messageId != other.messageId) return false
        if (attachment != other.attachment) return false
        return true
    }

    override fun hashCode(): Int {
        return messageId.hashCode() * 31 + attachment.hashCode()
    }

    override fun toString(): String {
        return "AttachmentDownloadRequested(messageId=$messageId, attachment=$attachment)"
    }
}
