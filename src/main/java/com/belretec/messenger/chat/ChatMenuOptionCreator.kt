/*
 * Turns parcels back into chat-menu options and makes empty arrays for them.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/** Reads a ChatMenuOption back: id, label, then its state. */
class ChatMenuOptionCreator : Parcelable.Creator<ChatMenuOption> {
    /**
     * Each !! throws if that field reads back as null.
     */
    override fun createFromParcel(source: Parcel): ChatMenuOption = ChatMenuOption(
        source.readString()!!,
        source.readString()!!,
        source.readParcelable(ParcelableModel3::class.java.classLoader)!!,
    )
    override fun newArray(size: Int): Array<ChatMenuOption?> = arrayOfNulls(size)
}
