/*
 * Carries an external service's location through a Parcel. writeToParcel writes the address line
 * and then the coordinates, and CREATOR reads them back in that order, using the Coordinates class
 * loader for the nested parcelable.
 */
package io.drasalio.app.model.model.externalservice

import android.os.Parcel
import android.os.Parcelable
import io.drasalio.app.model.model.address.Coordinates

/** Where an external service (a restaurant) is: its address as one line and its coordinates. */
class Address(
	val address: String? = null,
	val coordinates: Coordinates? = null
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(address)
		dest.writeParcelable(coordinates, flags)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
			override fun createFromParcel(source: Parcel) = Address(
				source.readString(),
				source.readParcelable(Coordinates::class.java.classLoader)
			)
			override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
		}
	}
}
