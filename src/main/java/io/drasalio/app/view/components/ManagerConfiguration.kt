/*
 * Holds the ordered list of layout entries and parcels it as a count followed by each entry.
 * `writeParcelable` records each entry's class, so on reading, each entry is rebuilt by its own
 * class's `CREATOR`, and subclasses such as `Divider` come back as their own type.
 */
package io.drasalio.app.view.components

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ManagerConfiguration(
    val layoutEntries: ArrayList<LayoutEntry>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(layoutEntries.size)
        for (entry in layoutEntries) out.writeParcelable(entry, flags)
    }

    companion object CREATOR : Parcelable.Creator<ManagerConfiguration> {
        override fun createFromParcel(parcel: Parcel): ManagerConfiguration {
            val size = parcel.readInt()
            // Pre-sized to the count read from the parcel.
            val layoutEntries = ArrayList<LayoutEntry>(size)
            repeat(size) {
                // Entry classes are resolved through this class's loader. The `!!` throws if a
                // null entry is read.
                layoutEntries.add(parcel.readParcelable(ManagerConfiguration::class.java.classLoader)!!)
            }

            return ManagerConfiguration(layoutEntries)
        }

        override fun newArray(size: Int): Array<ManagerConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
