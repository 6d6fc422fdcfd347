/*
 * A ticket push notification for a building that can be carried through a Parcel. The ticket id
 * and building id are written and read back in the same order.
 */
package io.drasalio.app.model.notifications

import android.os.Parcel
import android.os.Parcelable

data class TicketPushNotification(val ticketId: String, val buildId: String) : PushNotification(buildId), Parcelable {

    override fun describeContents() = 0

    /**
     * The write order (ticketId, then buildId) must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(ticketId)
            writeString(buildId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketPushNotification> {
            // Each `!!` throws if the parcel holds a null string.
            override fun createFromParcel(parcel: Parcel) = TicketPushNotification(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<TicketPushNotification?> = arrayOfNulls(size)
        }
    }
}
