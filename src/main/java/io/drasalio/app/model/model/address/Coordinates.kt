/*
 * Holds an optional latitude and longitude pair and converts it to an Android Location. It parcels
 * the pair with a presence flag before each value, so a missing value round-trips as null.
 */
package io.drasalio.app.model.model.address

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

class Coordinates(
  val latitude: Double? = null,
  val longitude: Double? = null
) : Parcelable {

  /**
   * This is null unless both values are set, and a fresh Location is built on every read.
   */
  val location: Location?
    get() {
      return when {
        latitude != null && longitude != null -> {
          val location = Location("")
          location.latitude = latitude ?: 0.0
          location.longitude = longitude ?: 0.0
          location
        }
        else -> null
      }
    }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      // Each double gets a flag first: latitude 1.5 with no longitude writes 1, 1.5, 0, and
      // CREATOR reads them back in that same order.
      if (latitude == null) writeInt(0) else {
        writeInt(1)
        writeDouble(latitude)
      }
      if (longitude == null) writeInt(0) else {
        writeInt(1)
        writeDouble(longitude)
      }
    }
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<Coordinates> {

      override fun createFromParcel(parcel: Parcel) = Coordinates(
        latitude = with(parcel.readInt()) {
          when {
            this == 0 -> null
            else -> parcel.readDouble()
          }
        },
        longitude = with(parcel.readInt()) {
          when {
            this == 0 -> null
            else -> parcel.readDouble()
          }
        }
      )

      override fun newArray(size: Int) = arrayOfNulls<Coordinates>(size)
    }
  }
}
