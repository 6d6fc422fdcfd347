/*
 * The base layout instruction that `ManagerConfiguration` stores and parcels. It holds no state,
 * so it writes one marker int, which `CREATOR` reads and discards before building a new instance.
 */
package io.drasalio.app.view.components

import android.os.Parcel
import android.os.Parcelable

open class LayoutEntry : Parcelable {
    /**
     * No file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<LayoutEntry> {
        override fun createFromParcel(parcel: Parcel): LayoutEntry {
            parcel.readInt()
            return LayoutEntry()
        }

        override fun newArray(size: Int): Array<LayoutEntry?> {
            return arrayOfNulls(size)
        }
    }
}
