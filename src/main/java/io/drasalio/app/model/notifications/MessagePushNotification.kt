/*
 * Parcels a message push notification as conversationId followed by buildId. CREATOR reads the two
 * strings back in the same order to recreate it.
 */
package io.drasalio.app.model.notifications

import android.os.Parcel
import android.os.Parcelable

data class MessagePushNotification(val conversationId: String, val buildId: String) : PushNotification(buildId), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conversationId)
        parcel.writeString(buildId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MessagePushNotification> {
            override fun createFromParcel(parcel: Parcel): MessagePushNotification {
                // This call depends on conversationId having been written first, because arguments
                // are read left to right. A null string throws.
                return MessagePushNotification(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MessagePushNotification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
