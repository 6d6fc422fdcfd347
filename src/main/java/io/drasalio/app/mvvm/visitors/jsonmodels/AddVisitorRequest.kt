/*
 * Carries a host id, a building id and an optional list of visits, uses Gson field names for JSON,
 * and moves between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep the same order: two strings, then a 0/1 flag for the list, then its size and each
 * VisitItem through VisitItem's own parcel methods.
 */
package io.drasalio.app.mvvm.visitors.jsonmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class AddVisitorRequest(
    @SerializedName("host_id") var hostId: String?,
    @SerializedName("building_id") var buildingId: String?,
    @SerializedName("visits") var visits: ArrayList<VisitItem>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hostId)
        dest.writeString(buildingId)
        // A 0 flag alone marks a null list, so null and empty stay distinct: an empty list writes
        // 1 and then size 0.
        if (visits == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(visits!!.size)
            visits!!.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddVisitorRequest> =
            object : Parcelable.Creator<AddVisitorRequest> {
                override fun createFromParcel(source: Parcel): AddVisitorRequest =
                    AddVisitorRequest(
                            hostId = source.readString(),
                            buildingId = source.readString(),
                            visits = if (source.readInt() == 0) {
                                null
                            } else {
                                ArrayList<VisitItem>().apply {
                                    val visitsSize = source.readInt()
                                    for (i in 0 until visitsSize) {
                                        add(VisitItem.CREATOR.createFromParcel(source))
                                    }
                                }
                            }
                    )

                override fun newArray(size: Int): Array<AddVisitorRequest?> =
                        arrayOfNulls(size)
            }
    }
}
