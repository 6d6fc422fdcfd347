/*
 * Rebuilds CustomerSatisfactionResponse from a Parcel by reading its seven fields in a fixed order
 * that must match how they were written.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ParcelCreator3 : Parcelable.Creator<CustomerSatisfactionResponse> {

    /**
     * Each "!!" throws if a required string or parcelable reads back as null.
     */
    override fun createFromParcel(parcel: Parcel) = CustomerSatisfactionResponse(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(CustomerSatisfactionResponse::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
    )

    override fun newArray(size: Int) = arrayOfNulls<CustomerSatisfactionResponse?>(size)
}
