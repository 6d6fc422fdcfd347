/*
 * Parcels a building push notification as two strings, action then buildId. createFromParcel has
 * to read them in that same order, or the two fields swap without any error.
 */
package io.drasalio.app.model.notifications

import android.os.Parcel
import android.os.Parcelable

data class BuildingPushNotification(val action: String, val buildId: String) : PushNotification(buildId), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(buildId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BuildingPushNotification> {
            override fun createFromParcel(parcel: Parcel): BuildingPushNotification {
                // Arguments are evaluated left to right, so the first string read becomes action
                // and the second becomes buildId. A null string in the parcel throws at its
                // non-null assertion.
                return BuildingPushNotification(
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BuildingPushNotification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
