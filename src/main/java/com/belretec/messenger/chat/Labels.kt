/*
 * Parcelable holder for a form's body, title, submit label and success message; each of them may
 * be null.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class Labels(val body: String?,
             val title: String?,
             val submit: String?,
             val submitSuccessMessage: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
        parcel.writeString(title)
        parcel.writeString(submit)
        parcel.writeString(submitSuccessMessage)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Labels> {
            // Reads the four strings in the order writeToParcel wrote them; changing either order
            // mixes up the fields.
            override fun createFromParcel(parcel: Parcel) = Labels(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(n: Int) = arrayOfNulls<Labels?>(n)
        }
    }
}
