/*
 * Parcelable creator for the SearchEvent object. It consumes one int from the parcel and always
 * returns the same SearchEvent.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class SearchEventCreator : Parcelable.Creator<SearchEvent> {
    override fun createFromParcel(parcel: Parcel): SearchEvent {
        parcel.readInt()
        return SearchEvent
    }

    override fun newArray(size: Int): Array<SearchEvent?> = arrayOfNulls(size)
}
