/*
 * Parcelable creator that rebuilds a ClaimIdentity from the single parcelable it wraps.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ParcelableFactory : Parcelable.Creator<ClaimIdentity> {
    /**
     * Throws NullPointerException if the parcel holds null here.
     */
    override fun createFromParcel(parcel: Parcel): ClaimIdentity =
        ClaimIdentity(parcel.readParcelable(ClaimIdentity::class.java.classLoader)!!)

    override fun newArray(size: Int): Array<ClaimIdentity?> = arrayOfNulls(size)
}
