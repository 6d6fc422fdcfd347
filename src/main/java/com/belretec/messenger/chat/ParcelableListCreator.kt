/*
 * Rebuilds a FormSubmissionFailed2 from a parcel that holds an int count followed by that many
 * FailedValidation entries, read in order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ParcelableListCreator : Parcelable.Creator<FormSubmissionFailed2> {
    override fun createFromParcel(parcel: Parcel): FormSubmissionFailed2 {
        // The count must match what was written; a count of zero yields an empty list.
        val size = parcel.readInt()
        val list = ArrayList<FailedValidation>(size)
        repeat(size) {
            list += FailedValidation.CREATOR.createFromParcel(parcel)
        }
        return FormSubmissionFailed2(list)
    }

    override fun newArray(size: Int): Array<FormSubmissionFailed2?> {
        return arrayOfNulls(size)
    }

}
