/*
 * Holds a list of ids plus an optional code, message and localized message from a JSON response,
 * and passes them between components as a Parcelable.
 */
package io.drasalio.app.mvvm.visitors.jsonmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VisitorActionResponse(
    @SerializedName("ids") val ids: ArrayList<String>,
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("localized_message") val localizedMessage: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // writeStringList writes the list's length and then each string, and createStringArrayList
        // rebuilds the list from them, so ids must stay first in both methods.
        writeStringList(ids)
        writeString(code)
        writeString(message)
        writeString(localizedMessage)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VisitorActionResponse> {
            override fun createFromParcel(parcel: Parcel) = VisitorActionResponse(
                    ids = parcel.createStringArrayList(),
                    code = parcel.readString(),
                    message = parcel.readString(),
                    localizedMessage = parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<VisitorActionResponse>(size)
        }
    }
}
