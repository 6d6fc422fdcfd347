package io.drasalio.app.mvvm.newsfeed.jsonmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A module of an item ([type]: likes, comments, poll, event, author, actions) or, in a user item,
 * what the user did in one ([module] names it), with what the user may do ([permissions]).
 */
data class Module(
	val type: String? = null,
	val module: String? = null,
	val moduleData: ModuleData? = null,
	val permissions: List<UserPermissions>? = null
) : Parcelable {

	override fun describeContents() = 0

	/** Written as its JSON. */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(gson.toJson(this))
	}

	companion object {
		private val gson = Gson()

		@JvmField
		val CREATOR: Parcelable.Creator<Module> = object : Parcelable.Creator<Module> {
			override fun createFromParcel(source: Parcel): Module = gson.fromJson(source.readString(), Module::class.java)
			override fun newArray(size: Int): Array<Module?> = arrayOfNulls(size)
		}
	}
}
