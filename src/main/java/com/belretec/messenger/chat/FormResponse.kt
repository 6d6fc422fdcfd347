package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * A customer's answers to a form in a conversation (the `form-response` message), field key to
 * answer. Written from its callers (DeliverMessage.toDomain, DeliverMessageMapper,
 * ConversationSyncLambda) and its creator, FormResponseParcelCreator, which reads back what
 * writeToParcel writes; no file declares it.
 */
data class FormResponse(
    val conversationId: String,
    val messageId: String,
    val sender: ParcelableModel,
    val timestamp: String?,
    val formId: String,
    val replyToMessageWithId: String,
    val responses: Map<String, AttributeValue>,
    val formVersion: Int?,
) : ConversationItem() {

    override fun getTypeName(): String = conversationId

    override fun getLabel(): String = messageId

    override fun getDetail(): String? = timestamp

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(conversationId)
        dest.writeString(messageId)
        dest.writeParcelable(sender, flags)
        dest.writeString(timestamp)
        dest.writeString(formId)
        dest.writeString(replyToMessageWithId)
        dest.writeInt(responses.size)
        responses.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeParcelable(value, flags)
        }
        if (formVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(formVersion)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormResponse> = FormResponseParcelCreator()
    }
}
