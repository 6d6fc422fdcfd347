/*
 * Passes the id, component items and prepared modules straight to NewsfeedViewItem; writing to a
 * parcel is left wholly to the superclass.
 */
package io.drasalio.app.mvvm.newsfeed.viewitems

import android.os.Parcel
import android.os.Parcelable
import io.drasalio.app.mvvm.newsfeed.modules.ModuleInteractor

class DynamicViewItem : NewsfeedViewItem {
    constructor(
            id: String,
            componentViewItem: List<ComponentViewItem>,
            preparedModules: Map<String, ModuleInteractor>
    ) : super(
            id,
            componentViewItem,
            preparedModules
    )

    // Restoring from a parcel is not supported
    constructor(parcel: Parcel) : super(TODO("id"), TODO(), TODO())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    /**
     * Zero flags no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it where Android's parcel framework looks for the
     * creator.
     */
    companion object CREATOR : Parcelable.Creator<DynamicViewItem> {
        override fun createFromParcel(parcel: Parcel): DynamicViewItem {
            return DynamicViewItem(parcel)
        }

        override fun newArray(size: Int): Array<DynamicViewItem?> {
            return arrayOfNulls(size)
        }
    }

}
