/*
 * Moves a nullable rating through a Parcel. writeValue tags the value with its type, so a null
 * rating is written as a bare null marker, and readValue returns null for it before the cast to
 * Double?.
 */
package io.drasalio.app.model.model.externalservice

import android.os.Parcel
import android.os.Parcelable

/** The users' rating of an external service (a restaurant), e.g. 4.2. */
class UserRating(val value: Double? = null) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeValue(value)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UserRating> = object : Parcelable.Creator<UserRating> {
			override fun createFromParcel(source: Parcel) = UserRating(source.readValue(Double::class.java.classLoader) as Double?)
			override fun newArray(size: Int): Array<UserRating?> = arrayOfNulls(size)
		}
	}
}
