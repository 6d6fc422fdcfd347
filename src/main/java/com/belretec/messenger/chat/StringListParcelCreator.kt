/*
 * Rebuilds MimeTypes from a Parcel as one string followed by a string list; if either is null, the
 * !! throws.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

public class StringListParcelCreator : Parcelable.Creator<MimeTypes> {
    override fun createFromParcel(parcel: Parcel): MimeTypes {
        return MimeTypes((parcel.readString())!!, (parcel.createStringArrayList())!!)
    }

    public override fun newArray(i: Int): Array<MimeTypes?> {
        return arrayOfNulls(i)
    }
}
