/*
 * Holds a display item's payload as either a full Entity, parcelled by hand, or a Reference with
 * optional badges read from the JSON key badge_list.
 */
package io.drasalio.app.view.displayitems.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

sealed interface DisplayItemData : Parcelable {
  class EntityData(val entity: Entity?) : Parcelable, DisplayItemData {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeParcelable(entity, flags)

    companion object CREATOR : Parcelable.Creator<EntityData> {
      // Reads with this class's loader so the concrete Entity class recorded by writeParcelable
      // can be found; a null entity comes back as null.
      override fun createFromParcel(parcel: Parcel) = EntityData(parcel.readParcelable(EntityData::class.java.classLoader))
      override fun newArray(size: Int) = arrayOfNulls<EntityData?>(size)
    }
  }

  @Parcelize
  class ReferenceData(val reference: Reference, @SerializedName("badge_list") val badgeList: Array<DisplayItemBadge>? = null) : Parcelable, DisplayItemData
}
