/*
 * Parcel creator that always yields the single UnknownFailureDetail object, whatever the parcel
 * holds.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class EmptyValueCreator : Parcelable.Creator<UnknownFailureDetail> {
    override fun createFromParcel(source: Parcel): UnknownFailureDetail {
        // Reads and discards one int, advancing the parcel.
        source.readInt()

        return UnknownFailureDetail
    }

    override fun newArray(size: Int): Array<UnknownFailureDetail?> {
        return arrayOfNulls(size)
    }
}
