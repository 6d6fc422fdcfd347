/*
 * Carries building settings mapped by Gson from snake_case JSON keys and passes them between
 * Android components as a Parcel. writeToParcel and the Parcel constructor must agree field by
 * field. The list goes first as a flag, a size and its ints, then the guide text. CREATOR rebuilds
 * the object through that constructor.
 */
package io.drasalio.app.mvvm.access.jsonmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BuildingConfig(
    @SerializedName("lock_service_code")
    val lockServiceCode: ArrayList<Int>? = arrayListOf(2),
    @SerializedName("unlock_guide_text")
    val unlockGuideText: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // presence flag, then element count, then the elements
        parcel.readInt().let { if(it == 0) null else parcel.readInt().let { size -> ArrayList<Int>(size).apply {
            repeat(size,{
                this.add(parcel.readInt())
            })
        } } },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as the single flag 0, so it reads back as null rather than the
        // default list. A list [5, 7] is written as 1, 2, 5, 7.
        lockServiceCode?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { parcel.writeInt(it) } } ?: parcel.writeInt(0)
        parcel.writeString(unlockGuideText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuildingConfig> {
        override fun createFromParcel(parcel: Parcel): BuildingConfig {
            return BuildingConfig(parcel)
        }

        override fun newArray(size: Int): Array<BuildingConfig?> {
            return arrayOfNulls(size)
        }
    }
}
