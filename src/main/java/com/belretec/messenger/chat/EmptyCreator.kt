/*
 * Parcelable creator for the IdentityNotVerifiedDetail singleton: reading consumes one int and
 * always returns that same object.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class EmptyCreator : Parcelable.Creator<IdentityNotVerifiedDetail> {
    override fun createFromParcel(parcel: Parcel): IdentityNotVerifiedDetail {
        parcel.readInt()
        return IdentityNotVerifiedDetail
    }

    override fun newArray(size: Int): Array<IdentityNotVerifiedDetail?> {
        return arrayOfNulls(size)
    }
}
