/*
 * Holds a restaurant record that Gson fills in, with @SerializedName mapping snake_case JSON keys,
 * and turns it into short display labels and Parcel data. serviceInfo joins the rating label from
 * userRating() with the distance label from distanceToBuilding(), which measures from
 * Building.current to the restaurant's address coordinates. writeToParcel and CREATOR must keep
 * the same field order, and each nested Address and UserRating is preceded by a 1/0 presence flag.
 */
package io.drasalio.app.model.model.externalservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.view.displayitems.domain.Entity

class ZomatoRestaurant(

        var name: String,

        var source: String,

        @SerializedName(value = "source_id")
        var sourceId: String,

        var website: String? = null,

        var address: Address? = null,

        @SerializedName(value = "user_rating")
        var userRating: UserRating? = null,

        var deeplink: String? = null,

        @SerializedName(value = "cover_image")
        var coverImage: String? = null

) : Parcelable, Entity {

    /**
     * Missing parts are dropped: a 4.2 rating and 850 metres give "4.2 ★ • 850 m", a single label
     * stands alone, and neither gives an empty string.
     */
    fun serviceInfo(): String {
        return arrayOf(userRating(), distanceToBuilding())
                .filterNotNull()
                .joinToString(separator = " • ")
    }

    fun userRating(): String? {
        return userRating?.value?.let {
            when (it) {
                // A zero rating shows a dash instead of a number, 3.7 becomes "3.7 ★", and a null
                // rating yields null.
                0.0 -> "— ★"
                else -> "%.1f ★".format(it)
            }
        }
    }

    fun distanceToBuilding(): String? {
        // Prefer the building's address coordinates, fall back to its own location
        val building = Building.current?.address?.coordinates?.location ?: Building.current?.location
        val restaurant = address?.coordinates

        if (building != null && restaurant != null) {
            val distance = building.distanceTo(restaurant.location)
            return when {
                // Below 1000 the distance prints as whole metres, for example 850.4 gives "850 m".
                // Otherwise it is divided to kilometres with one decimal, for example 1234 gives
                // "1.2 km".
                distance < 1000f -> "%.0f m".format(distance)
                else -> "%.1f km".format(distance/1000)
            }
        }

        // The result is null when either end has no location, so serviceInfo leaves the distance
        // out.
        return null
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(source)
        writeString(sourceId)
        writeString(website)
        // The 1/0 flag tells createFromParcel whether a nested Address follows, and UserRating
        // below uses the same scheme.
        address?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        userRating?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        writeString(deeplink)
        writeString(coverImage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZomatoRestaurant> = object : Parcelable.Creator<ZomatoRestaurant> {
            override fun createFromParcel(source: Parcel): ZomatoRestaurant = ZomatoRestaurant(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else Address.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else UserRating.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<ZomatoRestaurant?> = arrayOfNulls(size)
        }
    }

}
