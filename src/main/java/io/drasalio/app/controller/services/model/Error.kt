/*
 * Holds an optional error message that Android can pass between components inside a Parcel.
 */
package io.drasalio.app.controller.services.model

import android.os.Parcel
import android.os.Parcelable

data class Error(
    val message: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    /**
     * Naming the companion CREATOR gives Android the field it needs; createFromParcel reads back
     * the single string that writeToParcel wrote.
     */
    companion object CREATOR : Parcelable.Creator<Error> {
        override fun createFromParcel(parcel: Parcel): Error {
            return Error(parcel.readString())
        }

        override fun newArray(size: Int): Array<Error?> {
            return arrayOfNulls(size)
        }
    }
}
