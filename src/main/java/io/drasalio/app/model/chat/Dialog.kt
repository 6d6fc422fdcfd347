/*
 * Represents one chat conversation for ChatKit's dialog list, built either from a Firestore
 * document or from a Parcel. fromSnapshot reads the participants and lastMessage fields, picks the
 * other participant's id, and formats a preview line. That preview becomes the last Message of a
 * single-user Dialog. writeToParcel and CREATOR share one field order: id, name, photo, user count
 * and users, a 0/1 flag with the optional message, then unreadCount.
 */
package io.drasalio.app.model.chat

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.stfalcon.chatkit.commons.models.IDialog
import io.drasalio.app.model.model.user.User as AppUser
import io.drasalio.drasalio2.R
import java.util.Date

class Dialog(
        override val id: String,
        override val dialogName: String,
        override val dialogPhoto: String,
        private val usersList: List<User>,
        override var lastMessage: Message?,
        override val unreadCount: Int
) : IDialog<Message>, Parcelable {

    override fun getUsers() = usersList as ArrayList<User>

    // this is a 1-1 conversation or conversation with ourselves. There should only
    // be one other user.
    fun getOtherUserId(): String? {
        val currentUser = AppUser.current
        // Two entries that both match the current user's id mean a chat with ourselves, so that id
        // is returned. Otherwise the first user with a different id wins: users [a, b] with
        // current user a gives b. It returns null when every user matches.
        return if (usersList.size == 2 && usersList[0].id == currentUser?.id && usersList[1].id == currentUser?.id) {
            // conversation with ourself
            currentUser?.id
        } else {
            // find user other than current user
            usersList.firstOrNull { it.id != currentUser?.id }?.id
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromSnapshot(context: Context, doc: DocumentSnapshot): Pair<Dialog, String?> {
            // in 1-1 conversations both participants are represented, with
            // actual sender_id being stored in the last message.
            val currentUser = AppUser.current
            // A missing or non-list field becomes an empty list; the empty case is only reported
            // to Crashlytics, and parsing carries on with defaults.
            val participants = doc["participants"] as? List<String> ?: emptyList()
            if (participants.isEmpty()) {
                FirebaseCrashlytics.getInstance()
                        .recordException(Exception("Invalid conversation: $doc"))
            }

            // Without a lastMessage map every lookup below yields null, so createdAt falls back to
            // now and the preview text to empty.
            val lastMessage = doc["lastMessage"] as? Map<Any, Any?> ?: emptyMap()
            // created at should always be set, just in case it's not.
            // we don't want any crashes to happen here
            val createdAt = lastMessage["createdAt"] as? Timestamp ?: Timestamp(Date())

            // Same rule as getOtherUserId, but on raw ids: [u1, u1] with current user u1 gives u1,
            // and [u1, u2] gives u2. With no other id it falls back to the current user's id, or
            // to an empty string when there is none.
            val otherParticipantId = if (participants.size == 2
                    && participants[0] == currentUser?.id
                    && participants[1] == currentUser?.id)
            // conversation with ourself
                currentUser?.id
            else
            // find user other than current user
                participants.firstOrNull { it != currentUser?.id } ?: (currentUser?.id ?: "")

            // True whenever senderId differs from the current user's id. True selects the _them
            // image label and the bare text; false selects the _you image label and the text
            // prefixed with the _you label and a space.
            val fromUs = lastMessage["senderId"] != currentUser?.id

            val body = when (lastMessage["type"]) {
                "image" -> context.getString(
                        if (fromUs) R.string.label_chat_preview_image_them else R.string.label_chat_preview_image_you) ?: ""
                else -> if (fromUs) lastMessage["text"] as? String ?: ""
                else "${context.getString(R.string.label_chat_preview_text_you) ?: ""} ${lastMessage["text"] as? String ?: ""}"
            }

            val user = User(otherParticipantId ?: "", "", "", false)

            val message = Message("m1", user, body, createdAt.toDate())

            // Firestore returns integers as Long, so a missing or differently typed value counts
            // as 0 before conversion to Int.
            val unreadCount = doc["unreadCount"] as? Long ?: 0
            return Pair(Dialog(doc.id, "", "", arrayListOf(user), message, unreadCount.toInt()), otherParticipantId)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Dialog> = object : Parcelable.Creator<Dialog> {
            override fun createFromParcel(source: Parcel): Dialog {
                // Reads in exactly the order writeToParcel writes; a 0 flag before the message
                // leaves lastMessage null.
                return Dialog(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        ArrayList<User>().apply {
                            repeat(source.readInt()) {
                                add(User.CREATOR.createFromParcel(source))
                            }
                        },
                        if (source.readInt() == 0) null
                        else Message.CREATOR.createFromParcel(source),
                        source.readInt()
                )
            }

            override fun newArray(size: Int): Array<Dialog?> {
                return arrayOfNulls(size)
            }
        }
    }

    // -----------------------------------------------------------------------------------------
    // Parcelable
    // -----------------------------------------------------------------------------------------

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(dialogName)
        dest.writeString(dialogPhoto)
        dest.writeInt(usersList.size)
        for (u in usersList) {
            u.writeToParcel(dest, flags)
        }
        lastMessage?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeInt(unreadCount)
    }

}
