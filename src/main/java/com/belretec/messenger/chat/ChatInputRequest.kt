/*
 * A parcelable conversation item that carries a chat input request's ids, sender, optional
 * timestamp, message, label and placeholder. Equality, hashing and toString all cover the same
 * seven fields. writeToParcel writes them in a fixed order, and CREATOR must read them back in
 * that order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ChatInputRequest(
        private val conversationId: String,
        private val messageId: String,
        private val sender: ParcelableModel,
        private val timestamp: String?,
        internal val message: String,
        label: String,
        private val placeholder: String?,
): ConversationItem() {

    /**
     * The label parameter is kept only in this private field, so equals, hashCode, toString and
     * the parcel all use labelText.
     */
    private val labelText: String = label

    /**
     * The item's type name is the conversation id, and its label is the message id, not labelText.
     */
    override fun getTypeName(): String = conversationId
    override fun getLabel(): String = messageId

    override fun getDetail(): String? = timestamp


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatInputRequest) return false

        if (conversationId != other.conversationId) return false
        if    (messageId != other.messageId) return false
        if (sender != other.sender) return false
        if (timestamp != other.timestamp) return false
        if (message != other.message) return false
        if (labelText != other.labelText) return false
        if (placeholder != other.placeholder) return false

        return true
    }



    /**
     * This is a 31-multiplier hash over the same fields equals compares. A null timestamp or
     * placeholder contributes 0, because Kotlin's hashCode on a nullable value returns 0 for null.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + message.hashCode()
        result = 31 * result + labelText.hashCode()
        result = 31 * result + placeholder.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatInputRequest(conversationId=" + conversationId + ", messageId=" + messageId +
                ", sender=" + sender + ", timestamp=" + timestamp + ", message=" + message +
                ", label=" + labelText + ", placeholder=" + placeholder + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order is conversationId, messageId, sender, timestamp, message, labelText,
     * placeholder. The flags in p1 are passed on to the sender's own parcel write.
     */
    override fun writeToParcel(dest: Parcel, p1: Int) {
        dest.writeString(conversationId)
        dest.writeString(messageId)
        dest.writeParcelable(sender, p1)
        dest.writeString(timestamp)
        dest.writeString(message)
        dest.writeString(labelText)
        dest.writeString(placeholder)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatInputRequest> = MessageParcelCreator2()
    }

}
