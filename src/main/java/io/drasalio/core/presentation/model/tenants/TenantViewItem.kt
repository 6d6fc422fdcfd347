/*
 * Carries a tenant's id, title, location name and logo URL through an Android Parcel. All four are
 * strings, written and read in declared order.
 */
package io.drasalio.core.presentation.model.tenants

import android.os.Parcel
import android.os.Parcelable

data class TenantViewItem(
    val id: String,
    val title: String,
    val locationName: String,
    val logoUrl: String,
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly. Because every field is a String, swapping
     * two reads would silently mix values instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(locationName)
        dest.writeString(logoUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TenantViewItem> {
        override fun createFromParcel(parcel: Parcel): TenantViewItem {
            return TenantViewItem(parcel)
        }

        override fun newArray(size: Int): Array<TenantViewItem?> {
            return arrayOfNulls(size)
        }
    }
}
