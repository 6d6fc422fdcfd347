/*
 * Rebuilds the single EmptyResult object from a parcel.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ParcelCreator : Parcelable.Creator<EmptyResult> {
    override fun createFromParcel(`in`: Parcel): EmptyResult {
        // The int is read only to move past it, and the same object is returned whatever its
        // value.
        `in`.readInt()
        return EmptyResult
    }

    override fun newArray(size: Int): Array<EmptyResult?> {
        return arrayOfNulls(size)
    }
}
