/*
 * A role with an id and a name, made Parcelable by hand so it can be put into a Bundle.
 */
package io.drasalio.newsfeed.presentation.model

import android.os.Parcel
import android.os.Parcelable

/** A role of the space that a post can be addressed to. */
data class RoleViewItem(
    val id: String,
    val name: String,
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them, id then name. A null in either
     * field throws because of !!.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RoleViewItem> {
        override fun createFromParcel(parcel: Parcel): RoleViewItem = RoleViewItem(parcel)
        override fun newArray(size: Int): Array<RoleViewItem?> = arrayOfNulls(size)
    }
}
