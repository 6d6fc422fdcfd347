/*
 * A supplier's id, name, avatar and website, read from JSON with avatar taken from avatar_url. It
 * is passed between screens as a Parcelable through CREATOR and the private Parcel constructor.
 */
package io.drasalio.app.model.model.serviceprovider

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A service provider (supplier) of a building that can author posts and items. */
class ServiceProvider(
	val id: String = "",
	val name: String? = null,
	@SerializedName("avatar_url") val avatar: String? = null,
	val website: String? = null
) : Parcelable {

	/**
	 * Reads the four strings in the order writeToParcel writes them. A null id falls back to "",
	 * the same as the default, while name, avatar and website stay nullable.
	 */
	private constructor(source: Parcel) : this(source.readString() ?: "", source.readString(), source.readString(), source.readString())

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(name)
		dest.writeString(avatar)
		dest.writeString(website)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ServiceProvider> = object : Parcelable.Creator<ServiceProvider> {
			override fun createFromParcel(source: Parcel): ServiceProvider = ServiceProvider(source)
			override fun newArray(size: Int): Array<ServiceProvider?> = arrayOfNulls(size)
		}
	}
}
