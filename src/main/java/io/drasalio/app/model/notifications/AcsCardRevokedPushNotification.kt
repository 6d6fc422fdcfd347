/*
 * Wraps the build id of an ACS card revoked push so it can pass through a Parcel. writeToParcel
 * writes buildId as the only string, and CREATOR reads it back.
 */
package io.drasalio.app.model.notifications

import android.os.Parcel
import android.os.Parcelable

data class AcsCardRevokedPushNotification(val buildId: String) : PushNotification(buildId), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buildId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AcsCardRevokedPushNotification> {
            override fun createFromParcel(parcel: Parcel): AcsCardRevokedPushNotification {
                // The non-null assertion makes a parcel holding a null string throw here instead
                // of producing an instance.
                return AcsCardRevokedPushNotification(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AcsCardRevokedPushNotification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
