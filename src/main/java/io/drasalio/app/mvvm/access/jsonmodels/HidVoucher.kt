/*
 * Describes one voucher by id, user id and status, mapped by Gson and made Parcelable. It has no
 * defaults, so every field must be passed when it is built in code. Its three strings are written
 * in declaration order. HidVouchersResponse calls this writeToParcel and Parcel constructor
 * directly to inline each voucher.
 */
package io.drasalio.app.mvvm.access.jsonmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HidVoucher(
    @SerializedName("id")
    val id: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("status")
    val status: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HidVoucher> {
        override fun createFromParcel(parcel: Parcel): HidVoucher {
            return HidVoucher(parcel)
        }

        override fun newArray(size: Int): Array<HidVoucher?> {
            return arrayOfNulls(size)
        }
    }
}
