/*
 * Bundles the front page's conversation items and bulletin board entries into one Parcelable. Each
 * list is written as its size followed by its elements.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class FrontpageUiItems(
    val conversationUiItem: List<ConversationUiItem>,
    val bulletinBoard: ArrayList<ParcelableModel2>
) : Parcelable {
    /**
     * 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so the reader knows how many elements follow; CREATOR has to read
        // both lists in this same order.
        dest.writeInt(conversationUiItem.size)
        conversationUiItem.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(bulletinBoard.size)
        bulletinBoard.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FrontpageUiItems> = FrontPageUiItemsCreator()
    }
}
