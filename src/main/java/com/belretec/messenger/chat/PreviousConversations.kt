/*
 * Lets a list of ConversationUiItem be saved as a ParcelableState. writeToParcel writes a count
 * followed by each item, and CREATOR reads them back in the same order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * Class holding previous conversation states List as a `ParcelableState`
 */
data class PreviousConversations(val previousConversations: ArrayList<ConversationUiItem>) :
    ParcelableState() {
    companion object {
        @JvmField
@Suppress("unused")
        val CREATOR: Parcelable.Creator<PreviousConversations> = object : Parcelable.Creator<PreviousConversations> {
            override fun createFromParcel(parcel: Parcel): PreviousConversations {
                val count = parcel.readInt()
                val list = arrayListOf<ConversationUiItem>()
                for (i in 0 until count) {
                    // Null items are skipped, so the rebuilt list can be shorter than count.
                    parcel.readParcelable<ConversationUiItem>(
                        ConversationUiItem::class.java.classLoader
                    )?.let {
                        list.add(it)
                    }
                }
                return PreviousConversations(list)
            }

            override fun newArray(size: Int): Array<PreviousConversations?> = arrayOfNulls(size)
        }
    }

    /**
     * The size must come first, because createFromParcel reads it as the loop count; changing only
     * one side breaks reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(previousConversations.size)
        previousConversations.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
