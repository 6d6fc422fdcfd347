/*
 * Rebuilds a ChatMenuResponse from a Parcel by reading id, name, a parcelable type, iconUrl, url
 * and title, in the order they were written.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class AttachmentInfoCreator : Parcelable.Creator<ChatMenuResponse> {
    override fun createFromParcel(parcel: Parcel): ChatMenuResponse {
        val id = parcel.readString()
        val name = parcel.readString()
        // ChatMenuResponse's class loader is passed so the nested parcelable's class can be found.
        val type = parcel.readParcelable<ParcelableModel>(ChatMenuResponse::class.java.classLoader)
        val iconUrl = parcel.readString()
        val url = parcel.readString()
        val title = parcel.readString()
        return ChatMenuResponse(id, name, type, iconUrl, url, title)
    }

    override fun newArray(size: Int): Array<ChatMenuResponse?> {
        return arrayOfNulls(size)
    }
}
