/*
 * Parcels an item push notification as two strings, itemId then buildId. CREATOR rebuilds it by
 * reading them back in that same order.
 */
package io.drasalio.app.model.notifications

import android.os.Parcel
import android.os.Parcelable

data class ItemPushNotification(val itemId: String, val buildId: String) : PushNotification(buildId), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(buildId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemPushNotification> {
            override fun createFromParcel(parcel: Parcel): ItemPushNotification {
                // Arguments are evaluated left to right, so the first readString fills itemId. A
                // null string in the parcel throws from the non-null assertion.
                return ItemPushNotification(
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ItemPushNotification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
