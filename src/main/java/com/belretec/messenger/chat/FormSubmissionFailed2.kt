/*
 * Holds the failed validations of a form submission and flattens them into a Parcel as a count
 * followed by each validation in list order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class FormSubmissionFailed2(
    val failedValidations: List<FailedValidation>
) : FailureDetail(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes only the zero count.
        parcel.writeInt(failedValidations.size)
        for (item in failedValidations) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<FormSubmissionFailed2> =
            ParcelableListCreator()
    }
}
