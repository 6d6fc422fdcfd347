/*
 * Rebuilds a ContactFormRequest by reading two required strings, a required parcelable, then an
 * optional string; a null required field throws NullPointerException.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class StateParcelCreator : Parcelable.Creator<ContactFormRequest> {

    override fun createFromParcel(parcel: Parcel): ContactFormRequest = ContactFormRequest(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(ContactFormRequest::class.java.classLoader)!!,
        parcel.readString()
    )

    override fun newArray(size: Int): Array<ContactFormRequest?> = arrayOfNulls(size)
}
