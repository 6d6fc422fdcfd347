/*
 * Carries a device UID, name and public key for a device-creation request, under snake_case JSON
 * keys for Gson, and lets it pass through an Android Parcel. writeToParcel stores the three
 * strings in field order, and the Parcel constructor reads them back in that same order, so
 * reordering either side would swap values.
 */
package io.drasalio.app.model.requests

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SaltoCreateDeviceRequest(@SerializedName("device_uid") val deviceUID: String,
                                    @SerializedName("device_name") val deviceName: String,
                                    @SerializedName("public_key") val publicKey: String): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceUID)
        parcel.writeString(deviceName)
        parcel.writeString(publicKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SaltoCreateDeviceRequest> {
        override fun createFromParcel(parcel: Parcel): SaltoCreateDeviceRequest {
            return SaltoCreateDeviceRequest(parcel)
        }

        override fun newArray(size: Int): Array<SaltoCreateDeviceRequest?> {
            return arrayOfNulls(size)
        }
    }
}
