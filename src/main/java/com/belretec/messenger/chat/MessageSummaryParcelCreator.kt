/*
 * Rebuilds a ResponseItemValue from a Parcel by reading two strings, a long, and then two more
 * strings.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class MessageSummaryParcelCreator : Parcelable.Creator<ResponseItemValue> {
    override fun createFromParcel(parcel: Parcel): ResponseItemValue {
        // Each string is forced with !!, so a null string in the parcel throws
        // NullPointerException.
        val firstText = parcel.readString()!!
        val secondText = parcel.readString()!!
        val number = parcel.readLong()
        val thirdText = parcel.readString()!!
        val fourthText = parcel.readString()!!
        // The long that was read third goes in as the second constructor argument, ahead of
        // secondText.
        return ResponseItemValue(firstText, number, secondText, thirdText, fourthText)
    }

    override fun newArray(i: Int): Array<ResponseItemValue?> {
        return arrayOfNulls(i)
    }
}
