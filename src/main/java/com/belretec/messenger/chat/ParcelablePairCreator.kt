package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ParcelablePairCreator : Parcelable.Creator<ContentDestination> {
    override fun createFromParcel(parcel: Parcel): ContentDestination {
        // The two strings are read in the order they were written; swapping them would swap the
        // fields.
        return ContentDestination(parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<ContentDestination?> {
        // Part of the Parcelable.Creator contract; every slot starts null.
        return arrayOfNulls(size)
    }
}
