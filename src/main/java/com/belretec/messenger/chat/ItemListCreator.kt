/*
 * Rebuilds a PreSubmit from a parcel: a question string, then a count, then that many
 * ActionButton2 entries read in order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ItemListCreator : Parcelable.Creator<PreSubmit> {
    override fun createFromParcel(parcel: Parcel): PreSubmit {
        val question = parcel.readString()

        val size = parcel.readInt()
        val buttons = ArrayList<ActionButton2>(size)
        var i = 0
        while (i < size) {
            val nav = ActionParcelCreator().createFromParcel(parcel)
            buttons.add(nav)
            i++
        }

        // The !! throws if the question was written as null.
        return PreSubmit(question!!, buttons)
    }

    override fun newArray(size: Int): Array<PreSubmit?> {
        return arrayOfNulls(size)
    }
}
