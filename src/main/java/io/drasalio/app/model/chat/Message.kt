/*
 * Holds one chat message for ChatKit, with an optional image whose URL the image content type
 * exposes once setImage is called. Only id, user, text and createdAt travel through the Parcel, in
 * that order. The user is encoded inline by its own writeToParcel and CREATOR.
 */
package io.drasalio.app.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.MessageContentType
import java.util.Date

class Message(
        override val id: String,
        override val user: User,
        override var text: String,
        override var createdAt: Date = Date()
): Parcelable, IMessage, MessageContentType.Image, MessageContentType {

    class Voice(
            val url: String,
            val duration: Int
    )

    class Image(
            val url: String
    )

    private var image: Image? = null
    override fun getImageUrl(): String? {
        return image?.url
    }

    fun setImage(image: Image) {
        this.image = image
    }

    var voice: Voice? = null

    /**
     * Returns the fixed text Sent for every message.
     */
    fun getStatus(): String {
        return "Sent"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        user.writeToParcel(this, flags)
        writeString(text)
        // The Date goes in as a Serializable, and CREATOR casts it back.
        writeSerializable(createdAt)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel): Message {
                // Must read in writeToParcel's order, since the user's fields sit between id and
                // text.
                return Message(
                        parcel.readString(),
                        User.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }
        }
    }
}
