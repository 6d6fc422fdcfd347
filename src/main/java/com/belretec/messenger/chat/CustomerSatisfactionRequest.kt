/*
 * Holds one customer satisfaction rating request from a conversation and writes it into a Parcel
 * field by field.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class CustomerSatisfactionRequest(
    val conversationId: String,
    val messageId: String,
    val sender: ParcelableModel,
    val timestamp: String?,
    val ratingType: CustomerSatisfactionRatingType,
    val ratingQuestion: String,
    val followUpQuestion: String,
    val inputFieldHint: String,
    val thankYouMessage: String,
) : ConversationItem(),
    Parcelable {
    /**
     * The ConversationItem accessors map onto the conversation ID, the message ID and the
     * timestamp.
     */
    override fun getTypeName(): String = conversationId

    override fun getLabel(): String = messageId

    override fun getDetail(): String? = timestamp

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Fields are written in declaration order, with the enum written by its name; the CREATOR
        // must read them back in exactly this order and with the same types.
        dest.writeString(conversationId)
        dest.writeString(messageId)
        dest.writeParcelable(sender, flags)
        dest.writeString(timestamp)
        dest.writeString(ratingType.name)
        dest.writeString(ratingQuestion)
        dest.writeString(followUpQuestion)
        dest.writeString(inputFieldHint)
        dest.writeString(thankYouMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerSatisfactionRequest> = ChatMessageCreator2()
    }
}
