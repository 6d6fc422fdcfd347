/*
 * Holds the issuer_url value read from JSON by Gson, in a form that can be passed between Android
 * components as a Parcelable.
 */
package io.drasalio.app.model.model.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ThreeDsResponse(
    @SerializedName("issuer_url") val issuerUrl: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(issuerUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThreeDsResponse> {
            // The single string is read back with a non-null assertion, matching the non-null
            // issuerUrl field.
            override fun createFromParcel(parcel: Parcel): ThreeDsResponse {
                return ThreeDsResponse(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ThreeDsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
