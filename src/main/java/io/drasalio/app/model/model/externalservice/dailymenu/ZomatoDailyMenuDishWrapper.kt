/*
 * Wraps a single dish to match a JSON object with a dish field, and parcels by handing everything
 * to the dish.
 */
package io.drasalio.app.model.model.externalservice.dailymenu

import android.os.Parcel
import android.os.Parcelable

data class ZomatoDailyMenuDishWrapper(
        var dish: ZomatoDailyMenuDish
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // No marker is written, so the wrapper's Parcel layout is exactly the dish's and the
        // CREATOR reads it straight back as a dish.
        dish.writeToParcel(this, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZomatoDailyMenuDishWrapper> {
            override fun createFromParcel(source: Parcel) = ZomatoDailyMenuDishWrapper(
                    dish = ZomatoDailyMenuDish.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int) = arrayOfNulls<ZomatoDailyMenuDishWrapper>(size)
        }
    }

}
