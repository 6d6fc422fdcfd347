/*
 * Moves a comment push notification's four string ids through a Parcel. writeToParcel writes
 * postId, commentId, commenterId and buildId in that order. CREATOR rebuilds the object by reading
 * four strings back by position, so the write order and the read order must change together.
 */
package io.drasalio.app.model.notifications

import android.os.Parcel
import android.os.Parcelable

data class CommentPushNotification(val postId: String, val commentId: String, val commenterId: String, val buildId: String) : PushNotification(buildId), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        parcel.writeString(commentId)
        parcel.writeString(commenterId)
        parcel.writeString(buildId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentPushNotification> {
            override fun createFromParcel(parcel: Parcel): CommentPushNotification {
                // Each readString call takes the next string, so the constructor's parameter order
                // maps parcel positions back onto fields. Any null string throws at its assertion.
                return CommentPushNotification(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CommentPushNotification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
