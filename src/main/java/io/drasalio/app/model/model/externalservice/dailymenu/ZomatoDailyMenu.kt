/*
 * Holds one daily menu from Gson and flattens it into a Parcel as id, name, dish count, then each
 * dish wrapper in order.
 */
package io.drasalio.app.model.model.externalservice.dailymenu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ZomatoDailyMenu(
        @SerializedName(value = "daily_menu_id")
        var dailyMenuId: String? = null,
        var name: String? = null,
        var dishes: List<ZomatoDailyMenuDishWrapper> = ArrayList()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(dailyMenuId)
        writeString(name)
        // createFromParcel reads this count to know how many dish wrappers follow.
        writeInt(dishes.size)
        dishes.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZomatoDailyMenu> {
            override fun createFromParcel(source: Parcel) = ZomatoDailyMenu(
                    dailyMenuId = source.readString(),
                    name = source.readString(),
                    dishes = (0..(source.readInt()-1)).map { ZomatoDailyMenuDishWrapper.CREATOR.createFromParcel(source) }
            )

            override fun newArray(size: Int) = arrayOfNulls<ZomatoDailyMenu>(size)
        }
    }

}
