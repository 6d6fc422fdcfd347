/*
 * Carries an audience's chosen roles and optional tenant through Android Parcels. The Parcel
 * constructor must read fields in the order writeToParcel writes them: a role count, each role,
 * then the tenant.
 */
package io.drasalio.newsfeed.presentation.model

import android.os.Parcel
import android.os.Parcelable
import io.drasalio.core.presentation.model.tenants.TenantViewItem

class AudienceViewItem(
    val selectedRoles: List<RoleViewItem>,
    val selectedTenant: TenantViewItem?,
): Parcelable {

    constructor(parcel: Parcel) : this(
        selectedRoles = mutableListOf<RoleViewItem>().apply {
            // Reads the count written first, then decodes each role with its CREATOR. This matches
            // writeToParcel, which calls each role's own writeToParcel without a class header.
            repeat(parcel.readInt()) {
                add(RoleViewItem.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readParcelable(AudienceViewItem::class.java.classLoader),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(selectedRoles.size)
            selectedRoles.forEach {
                it.writeToParcel(dest, flags)
            }
            // Written last, so the constructor reads it after all roles; a null tenant round-trips
            // as null.
            writeParcelable(selectedTenant, flags)
        }
    }

    /**
     * Android looks up this CREATOR to rebuild instances, and it delegates to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<AudienceViewItem> {
        override fun createFromParcel(parcel: Parcel): AudienceViewItem {
            return AudienceViewItem(parcel)
        }

        override fun newArray(size: Int): Array<AudienceViewItem?> {
            return arrayOfNulls(size)
        }
    }
}
