/*
 * Rebuilds PreviousConversations from a parcel that holds a count followed by that many
 * ConversationUiItem parcelables.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ParcelableListCreator2 : Parcelable.Creator<PreviousConversations> {
    override fun createFromParcel(parcel: Parcel): PreviousConversations {
        val size = parcel.readInt()

        val items = ArrayList<ConversationUiItem>(size)
        var i = 0
        while (i < size) {
            // The !! makes a null entry throw rather than enter the list; entries are loaded with
            // this class's class loader.
            val p = parcel.readParcelable<ConversationUiItem>(PreviousConversations::class.java.classLoader)!!
            items.add(p)
            i++
        }

        return PreviousConversations(items)
    }

    override fun newArray(size: Int): Array<PreviousConversations?> {
        return arrayOfNulls(size)
    }
}
