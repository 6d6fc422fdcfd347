/*
 * Holds the request and process ids from a claim-process reply, mapped by Gson from snake_case
 * keys, and makes them Parcelable. Both strings are written and read in the same order, request id
 * first. Swapping the lines in one method without the other would swap the two values.
 */
package io.drasalio.app.mvvm.access.jsonmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HidClaimProcessResponse(
    @SerializedName("request_id")
    val requestId: String? = null,
    @SerializedName("process_id")
    val processId: String? = null
) : Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestId)
        parcel.writeString(processId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HidClaimProcessResponse> {
        override fun createFromParcel(parcel: Parcel): HidClaimProcessResponse {
            return HidClaimProcessResponse(parcel)
        }

        override fun newArray(size: Int): Array<HidClaimProcessResponse?> {
            return arrayOfNulls(size)
        }
    }
}
