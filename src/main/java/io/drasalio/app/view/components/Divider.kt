/*
 * A layout entry that carries no data. Like `LayoutEntry`, it is written as a single int, and its
 * `CREATOR` reads that int and builds a fresh `Divider`.
 */
package io.drasalio.app.view.components

import android.os.Parcel
import android.os.Parcelable

/**
 * Layout instruction to show a divider.
 */
class Divider : LayoutEntry() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Divider> {
        override fun createFromParcel(parcel: Parcel): Divider {
            // Reads past the marker written in `writeToParcel` so the parcel position stays
            // aligned.
            parcel.readInt()
            return Divider()
        }

        override fun newArray(size: Int): Array<Divider?> {
            return arrayOfNulls(size)
        }
    }
}
