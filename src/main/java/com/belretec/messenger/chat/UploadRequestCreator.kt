/*
 * Rebuilds a ChatMenuOption from a Parcel, reading id, label and then state in their written
 * order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class UploadRequestCreator : Parcelable.Creator<ChatMenuOption> {
    /**
     * A null id, label or state makes the !! throw rather than return a partial option.
     */
    override fun createFromParcel(parcel: Parcel): ChatMenuOption =
            ChatMenuOption(
                    id = parcel.readString()!!,
                    label = parcel.readString()!!,
                    state = parcel.readParcelable<ParcelableModel3>(
                            ChatMenuOption::class.java.classLoader
                    )!!
            )

    override fun newArray(size: Int): Array<ChatMenuOption?> = arrayOfNulls(size)
}
