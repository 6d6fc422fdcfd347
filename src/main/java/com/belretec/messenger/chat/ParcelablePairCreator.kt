/*
 * Rebuilds a BulletinBoard from two strings read in order, throwing if either is null, and
 * newArray gives arrays filled with nulls.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ParcelablePairCreator : Parcelable.Creator<BulletinBoard> {
    override fun createFromParcel(parcel: Parcel): BulletinBoard {
        return BulletinBoard(parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<BulletinBoard?> {
        return arrayOfNulls(size)
    }
}
