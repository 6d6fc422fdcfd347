/*
 * Receives daily menus and a status string, which default to an empty list and null, and moves
 * between Android components as a Parcelable. writeToParcel stores the list size, then each
 * wrapper, then the status. The Parcel constructor reads them back in exactly that order.
 */
package io.drasalio.app.model.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.model.externalservice.dailymenu.ZomatoDailyMenuWrapper

class ZomatoDailyMenuResponse(
    @SerializedName("daily_menus")
    var dailyMenus:  List<ZomatoDailyMenuWrapper> = ArrayList(),
    var status: String? = null): Parcelable {

    constructor(parcel: Parcel) : this(
        mutableListOf<ZomatoDailyMenuWrapper>().apply {
            // The count written first tells how many wrappers follow. For two menus the parcel
            // holds 2, then two wrapper blocks, then the status.
            val size = parcel.readInt()
            for (index in 0 until size) {
                add(ZomatoDailyMenuWrapper.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dailyMenus.size)
        dailyMenus.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZomatoDailyMenuResponse> {
        override fun createFromParcel(parcel: Parcel): ZomatoDailyMenuResponse {
            return ZomatoDailyMenuResponse(parcel)
        }

        override fun newArray(size: Int): Array<ZomatoDailyMenuResponse?> {
            return arrayOfNulls(size)
        }
    }
}
