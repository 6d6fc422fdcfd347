/*
 * A layout entry with no data of its own, whose parcel form is a single int that is written and
 * then read back and discarded.
 */
package io.drasalio.app.view.components

import android.os.Parcel
import android.os.Parcelable

class Space() : LayoutEntry() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Space> {
        override fun createFromParcel(parcel: Parcel): Space {
            parcel.readInt()
            return Space()
        }

        override fun newArray(size: Int): Array<Space?> {
            return arrayOfNulls(size)
        }
    }
}
