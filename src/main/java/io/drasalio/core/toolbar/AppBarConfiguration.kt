/*
 * Immutable app bar settings (title, navigation button and action bar visibility, navigation icon
 * resource) that can be written into a Parcel and rebuilt from one, so they can be stored in a
 * Bundle.
 */
package io.drasalio.core.toolbar

import android.os.Parcel
import android.os.Parcelable

data class AppBarConfiguration(
        val title: String? = null,
        val showNavigationButton: Boolean = true,
        val showActionBar: Boolean = true,
        val navigationButtonResId: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in createFromParcel; booleans are written as 1 or 0,
     * and any non-zero value reads back as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(if (showNavigationButton) 1 else 0)
        parcel.writeInt(if (showActionBar) 1 else 0)
        parcel.writeInt(navigationButtonResId)
    }

    companion object CREATOR : Parcelable.Creator<AppBarConfiguration> {
        override fun createFromParcel(parcel: Parcel): AppBarConfiguration {
            return AppBarConfiguration(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<AppBarConfiguration?> {
            return arrayOfNulls(size)
        }
    }

}
