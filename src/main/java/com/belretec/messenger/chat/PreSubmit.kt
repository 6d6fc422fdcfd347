/*
 * A pre-submit prompt with a question and its buttons. It is parcelled as the question, the button
 * count, and then each button's label and action name in turn, which ItemListCreator must read in
 * the same order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class PreSubmit(
    val question: String,
    val buttons: ArrayList<ActionButton2>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreSubmit> = ItemListCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(question)
        dest.writeInt(buttons.size)
        buttons.forEach { button ->
            dest.writeString(button.label)
            dest.writeString(button.action.name)
        }
    }
}
