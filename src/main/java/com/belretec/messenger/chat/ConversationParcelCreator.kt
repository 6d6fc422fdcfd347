/*
 * Rebuilds a ChatMenuRequest from a Parcel by reading its fields in a fixed order. Booleans are
 * stored as ints, and the options list is stored as a count followed by each option.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ConversationParcelCreator : Parcelable.Creator<ChatMenuRequest> {
    override fun createFromParcel(parcel: Parcel): ChatMenuRequest {
        // The fields must be read in exactly the order they were written; any shift hands values
        // to the wrong constructor parameters.
        return ChatMenuRequest(parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(ChatMenuRequest::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt().let { count ->
                ArrayList<ChatMenuOption>(count).apply {
                    // A count of 0 gives an empty list, while a negative count makes the ArrayList
                    // constructor throw.
                    for (i in 0 until count) {
                        add(ChatMenuOption.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt() != 0,
            parcel.readString()
        )
    }

    /**
     * Lets the framework allocate arrays of this type, filled with nulls.
     */
    override fun newArray(i: Int): Array<ChatMenuRequest?> {
        return arrayOfNulls(i)
    }
}
