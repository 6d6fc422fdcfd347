/*
 * Wraps a daily menu found under the JSON key daily_menu, and parcels it by handing the work to
 * ZomatoDailyMenu.
 */
package io.drasalio.app.model.model.externalservice.dailymenu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ZomatoDailyMenuWrapper(
        @SerializedName(value = "daily_menu")
        var dailyMenu: ZomatoDailyMenu
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Nothing of its own is written, so the bytes match a bare ZomatoDailyMenu and
        // createFromParcel passes the Parcel straight to ZomatoDailyMenu.CREATOR.
        dailyMenu.writeToParcel(this, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZomatoDailyMenuWrapper> {
            override fun createFromParcel(source: Parcel) = ZomatoDailyMenuWrapper(
                    dailyMenu = ZomatoDailyMenu.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int) = arrayOfNulls<ZomatoDailyMenuWrapper>(size)
        }
    }

}
