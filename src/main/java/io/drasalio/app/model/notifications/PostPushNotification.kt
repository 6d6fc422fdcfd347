/*
 * A push notification about a post in a building that can be carried through a Parcel.
 * writeToParcel writes both fields, and CREATOR reads them back in the same order.
 */
package io.drasalio.app.model.notifications

import android.os.Parcel
import android.os.Parcelable

data class PostPushNotification(val postId: String, val buildId: String) : PushNotification(buildId), Parcelable {

    override fun describeContents() = 0

    /**
     * The write order (postId, then buildId) must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(postId)
            writeString(buildId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostPushNotification> {
            // Each `!!` throws if the parcel holds a null string.
            override fun createFromParcel(parcel: Parcel) = PostPushNotification(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<PostPushNotification?> = arrayOfNulls(size)
        }
    }
}
