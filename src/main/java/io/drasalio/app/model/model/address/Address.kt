/*
 * Holds an optional postal address and coordinates, offers one- and two-line display text, and
 * adds Parcelable support. writeToParcel and CREATOR must keep the same field order.
 */
package io.drasalio.app.model.model.address

import android.os.Parcel
import android.os.Parcelable

class Address(
  val name: String? = null,
  val street: String? = null,
  val city: String? = null,
  val zip: String? = null,
  val state: String? = null,
  private var country: String? = null,
  val coordinates: Coordinates? = null
) : Parcelable {

  /**
   * This is the first non-empty of name, street and city, or an empty string if all are empty;
   * e.g. a null name, an empty street and a set city yield the city.
   */
  val singleLine: String
    get() = when {
      !name.isNullOrEmpty() -> name
      !street.isNullOrEmpty() -> street
      city.isNullOrEmpty() -> ""
      else -> city
    }

  val twoLine: String
    get() {
      // Street takes priority over name for the first line, which ends in a newline, and the city
      // follows, so a street alone still leaves a trailing newline.
      return StringBuilder().run {
        when {
          !street.isNullOrEmpty() -> appendLine(street)
          !name.isNullOrEmpty() -> appendLine(name)
        }
        if (!city.isNullOrEmpty()) {
          append(city)
        }
        toString()
      }
    }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      writeString(name)
      writeString(street)
      writeString(city)
      writeString(zip)
      writeString(state)
      writeString(country)
      // An int flag of 0 marks absent coordinates; a flag of 1 is followed by the Coordinates
      // fields, which createFromParcel reads back after the flag.
      if (coordinates == null) writeInt(0) else {
        writeInt(1)
        coordinates.writeToParcel(this, flags)
      }
    }
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<Address> {

      override fun createFromParcel(parcel: Parcel) = Address(
        name = parcel.readString(),
        street = parcel.readString(),
        city = parcel.readString(),
        zip = parcel.readString(),
        state = parcel.readString(),
        country = parcel.readString(),
        coordinates = with(parcel.readInt()) {
          when {
            this == 0 -> null
            else -> Coordinates.CREATOR.createFromParcel(parcel)
          }
        }
      )

      override fun newArray(size: Int) = arrayOfNulls<Address>(size)
    }
  }
}
