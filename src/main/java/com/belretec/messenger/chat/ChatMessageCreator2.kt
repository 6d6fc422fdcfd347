/*
 * Rebuilds a CustomerSatisfactionRequest from a parcel and allocates arrays of it for Android's
 * Parcelable framework.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ChatMessageCreator2 : Parcelable.Creator<CustomerSatisfactionRequest> {
    override fun createFromParcel(source: Parcel): CustomerSatisfactionRequest {

        // Fields are read in a fixed order that must match how the request was written. The fifth
        // value read must be a valid rating type name, otherwise the null assertion or valueOf
        // throws.
        return CustomerSatisfactionRequest(source.readString(), source.readString(), source.readParcelable<ParcelableModel>(CustomerSatisfactionRequest::class.java.classLoader), source.readString(), CustomerSatisfactionRatingType.valueOf(source.readString()!!), source.readString(), source.readString(), source.readString(), source.readString())
    }

    override fun newArray(size: Int): Array<CustomerSatisfactionRequest?> {
        return arrayOfNulls(size)
    }
}
