/*
 * A push notification about a visit to a building that can be carried through a Parcel. The visit
 * id and building id are written and then read back in that order.
 */
package io.drasalio.app.model.notifications

import android.os.Parcel
import android.os.Parcelable

data class VisitorPushNotification(val visitId: String, val buildId: String) : PushNotification(buildId), Parcelable {

    override fun describeContents() = 0

    /**
     * The write order (visitId, then buildId) must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(visitId)
            writeString(buildId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VisitorPushNotification> {
            // Each `!!` throws if the parcel holds a null string.
            override fun createFromParcel(parcel: Parcel) = VisitorPushNotification(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<VisitorPushNotification?> = arrayOfNulls(size)
        }
    }
}
