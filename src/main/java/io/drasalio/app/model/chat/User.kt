package io.drasalio.app.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.stfalcon.chatkit.commons.models.IUser

/**
 * A participant of a chat conversation as the chat lists show it: the user id, the name and avatar
 * (empty until the profile is loaded) and whether the user is online.
 */
class User(
		override val id: String,
		override val name: String,
		override val avatar: String,
		val online: Boolean
) : IUser, Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
		writeString(id)
		writeString(name)
		writeString(avatar)
		writeInt(if (online) 1 else 0)
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
			override fun createFromParcel(parcel: Parcel): User =
				User(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() == 1)

			override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
		}
	}
}
