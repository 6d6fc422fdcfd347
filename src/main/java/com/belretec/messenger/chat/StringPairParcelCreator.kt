/*
 * Parcelable creator that rebuilds a RegexValidationRule from two strings. They are read in order,
 * so the writer must write them in that order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class StringPairParcelCreator : Parcelable.Creator<RegexValidationRule> {
    override fun createFromParcel(parcel: Parcel): RegexValidationRule =
        RegexValidationRule(
            parcel.readString(),
            parcel.readString(),
        )

    override fun newArray(size: Int): Array<RegexValidationRule?> = arrayOfNulls(size)
}
