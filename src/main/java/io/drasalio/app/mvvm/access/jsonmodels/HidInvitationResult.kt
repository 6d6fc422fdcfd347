/*
 * Holds an invitation code and a user id mapped by Gson, and copies them through a Parcel.
 * writeToParcel puts invitationCode before userId, and the Parcel constructor reads them back by
 * position in that order. writeString and readString carry null, so absent values stay null.
 */
package io.drasalio.app.mvvm.access.jsonmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HidInvitationResult(
        @SerializedName("invitation_code")
        val invitationCode: String? = null,
        @SerializedName("user_id")
        val userId: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invitationCode)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HidInvitationResult> {
        override fun createFromParcel(parcel: Parcel): HidInvitationResult {
            return HidInvitationResult(parcel)
        }

        override fun newArray(size: Int): Array<HidInvitationResult?> {
            return arrayOfNulls(size)
        }
    }
}
