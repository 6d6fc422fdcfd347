/*
 * Wraps an optional ArticleRequest as parcelable state and writes only that one value;
 * writeParcelable also records null, so an absent request can be restored as absent.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class ChatParcelable(
    val conversationParcelable: ArticleRequest?
) : ParcelableState() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(conversationParcelable, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Chat(conversationParcelable=$conversationParcelable)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatParcelable> = ChatParcelableCreator()
    }
}
