/*
 * Parcelable holder for three DefaultAgent values, written to the parcel in first, second, third
 * order; the CREATOR has to read them back in that same order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class NoAgent(
    val firstAgentInfo: DefaultAgent,
    val secondAgentInfo: DefaultAgent,
    val thirdAgentInfo: DefaultAgent,
) : ParcelableBase() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        firstAgentInfo.writeToParcel(dest, flags)
        secondAgentInfo.writeToParcel(dest, flags)
        thirdAgentInfo.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Android looks up by that exact
         * name when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NoAgent> = TripleItemCreator()
    }
}
