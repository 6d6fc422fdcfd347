package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads back what ChatParcelable.writeToParcel writes: the conversation to open, or null for a new
 * one. Written from ChatParcelable, which names it; no file declares it.
 */
class ChatParcelableCreator : Parcelable.Creator<ChatParcelable> {
    override fun createFromParcel(parcel: Parcel): ChatParcelable =
        ChatParcelable(parcel.readParcelable(ArticleRequest::class.java.classLoader))

    override fun newArray(size: Int): Array<ChatParcelable?> = arrayOfNulls(size)
}
