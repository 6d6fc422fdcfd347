/*
 * Holds one card's display fields and carries them through an Android Parcel so the item can
 * travel in a Bundle or between components. The write and read sides must list the fields in the
 * same order.
 */
package io.drasalio.core.presentation.model.acs

import android.os.Parcel
import android.os.Parcelable

data class CardViewItem(
    val id: String,
    val cardName: String,
    val userName: String,
    val spaceName: String,
    val status: String,
    val cardColor: Int,
    val cardCode: String,
) : Parcelable {
    /**
     * Reads fields back in the order writeToParcel writes them. Each !! throws if a string slot
     * held null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(cardName)
        dest.writeString(userName)
        dest.writeString(spaceName)
        dest.writeString(status)
        dest.writeInt(cardColor)
        dest.writeString(cardCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CardViewItem> {
        override fun createFromParcel(parcel: Parcel): CardViewItem = CardViewItem(parcel)

        override fun newArray(size: Int): Array<CardViewItem?> = arrayOfNulls(size)
    }
}
