/*
 * Holds one dish's id, name and price as filled in by Gson, and writes them to a Parcel as three
 * strings.
 */
package io.drasalio.app.model.model.externalservice.dailymenu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ZomatoDailyMenuDish(
        @SerializedName(value = "dish_id")
        var dishId: String,
        var name: String? = null,
        var price: String? = null
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(dishId)
        writeString(name)
        writeString(price)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZomatoDailyMenuDish> {
            // The three strings are read back in the order writeToParcel wrote them. Changing
            // either order would mix up dishId, name and price.
            override fun createFromParcel(source: Parcel) = ZomatoDailyMenuDish(
                    dishId = source.readString(),
                    name = source.readString(),
                    price = source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ZomatoDailyMenuDish>(size)
        }
    }

}
