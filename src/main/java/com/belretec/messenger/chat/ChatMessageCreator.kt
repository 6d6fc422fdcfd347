/*
 * Rebuilds a FailedValidation from a Parcel by reading the type name, the message and a
 * FormError3, in that order, which must match the order they were written in.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ChatMessageCreator : Parcelable.Creator<FailedValidation> {
    override fun createFromParcel(parcel: Parcel): FailedValidation {
        val type = FormValidationType.valueOf(parcel.readString()!!)
        val message = parcel.readString()
        val error = parcel.readParcelable<FormError3>(FailedValidation::class.java.classLoader)
        // A null message or error throws here.
        return FailedValidation(type, message!!, error!!)
    }

    override fun newArray(size: Int): Array<FailedValidation?> {
        return arrayOfNulls(size)
    }
}
