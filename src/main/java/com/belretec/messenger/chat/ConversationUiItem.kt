/*
 * Parcelable UI model of one conversation entry. writeToParcel writes the fields in a fixed order,
 * and CREATOR hands reading to ChatThreadCreator, which must read them back in that same order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class ConversationUiItem(
    val id: String,
    val stage: ConversationStatus,
    val owner: ParcelableBase,
    val organizationName: String,
    val lastMessageInfo: ConversationItem?,
    val unseenMessagesCounter: Int,
    val timestamp: String?
) : Parcelable {
    public override fun describeContents(): Int = 0
    
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            // The status is stored by its enum name, so renaming a ConversationStatus constant
            // stops a parcel written earlier from being read back.
            writeString(stage.name)
            writeParcelable(owner, flags)
            writeString(organizationName)
            writeParcelable(lastMessageInfo, flags)
            writeInt(unseenMessagesCounter)
            writeString(timestamp)
        }
    }
    
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ConversationUiItem> =
            com.belretec.messenger.chat.ChatThreadCreator()
    }
}
