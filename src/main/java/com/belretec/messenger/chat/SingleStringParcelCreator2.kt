/*
 * Parcelable creator that rebuilds a RequiredValidation from a single string read from the parcel,
 * and allocates arrays filled with nulls.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class SingleStringParcelCreator2 : Parcelable.Creator<RequiredValidation> {
    override fun createFromParcel(parcel: Parcel): RequiredValidation {
        return RequiredValidation(parcel.readString())
    }

    override fun newArray(size: Int): Array<RequiredValidation?> {
        return arrayOfNulls(size)
    }
}
