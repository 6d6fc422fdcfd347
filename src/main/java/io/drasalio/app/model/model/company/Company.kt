/*
 * Holds a company's profile as six nullable strings and makes it Parcelable: writeToParcel writes
 * them in a fixed order and CREATOR rebuilds the object through the private Parcel constructor,
 * which reads them back in that order.
 */
package io.drasalio.app.model.model.company

import android.os.Parcel
import android.os.Parcelable

class Company(val id: String? = null,
              val name: String? = null,
              val location : String? = null,
              val logo: String? = null,
              val website : String? = null,
              val bio : String? = null

) : Parcelable {

    /**
     * A Parcel carries no field names, so reordering these reads or the writes below would put
     * values into the wrong fields.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(location)
        parcel.writeString(logo)
        parcel.writeString(website)
        parcel.writeString(bio)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Company> {
        override fun createFromParcel(parcel: Parcel): Company {
            return Company(parcel)
        }

        override fun newArray(size: Int): Array<Company?> {
            return arrayOfNulls(size)
        }
    }
}
