/*
 * Describes a bookable amenity with localized title and content, cancel period, price, image,
 * creator, reservation role and charge flag, filled from JSON by Gson and passed around as a
 * Parcelable. writeToParcel and the parcel constructor must stay in step: nullable strings go
 * through writeString directly, while every other nullable field is preceded by a 0 or 1 int flag.
 * Two derived properties turn the raw reservationRole and type strings into an enum value and a
 * placeholder drawable.
 */
package io.drasalio.app.model.model.booking

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.enums.NewUserBuildingRoleEnum
import io.drasalio.app.model.model.localizedstring.LocaleString
import io.drasalio.app.model.model.order.Price
import io.drasalio.app.model.model.user.User
import io.drasalio.drasalio2.R

open class Amenity(

    var id: String? = null,
    var type: String? = null,
    var title: List<LocaleString>? = null,
    var content: List<LocaleString>? = null,
    @SerializedName("cancel_period")
    var cancelPeriod: Int? = null,
    @SerializedName("price_per_time_unit")
    var price: Price? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("created_by")
    var user: User? = null,
    @SerializedName("reservation_role")
    var reservationRole: String? = null,
    @SerializedName("is_charged")
    var shouldBePaid: Boolean? = null

) : Parcelable {

    /**
     * Mirrors writeToParcel field for field; each list is read as flag, size, then that many
     * LocaleString entries, so a two-item title reads 1, 2, entry, entry.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<LocaleString>().apply {
            // The range end is evaluated once, so this readInt consumes the list size before any
            // entry is read.
            for (i in 0 until parcel.readInt()) {
                add(LocaleString.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<LocaleString>().apply {
            for (i in 0 until parcel.readInt()) {
                add(LocaleString.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    /**
     * Yields null both when reservationRole is null and when from throws IllegalArgumentException
     * for an unrecognised value.
     */
    val reservationRoleEnum: NewUserBuildingRoleEnum?
        get() {
            return if (reservationRole == null) {
                null
            } else {
                try {
                    NewUserBuildingRoleEnum.from(reservationRole!!)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }

    /**
     * Chooses a placeholder drawable by type; a null type or any string not listed here falls
     * through to the generic amenity image.
     */
    val placeholderImageResId: Int
        get() = when (type) {
            "meetingRoom" -> R.drawable.placeholder_meeting_room
            "checkInCheckOut" -> R.drawable.placeholder_cico
            "parking" -> R.drawable.placeholder_parking
            else -> R.drawable.placeholder_amenity
        }

    override fun toString(): String {
        return "Amenity(id=$id, type=$type, title=$title, content=$content, cancelPeriod=$cancelPeriod, price=$price, imageUrl=$imageUrl, user=$user, reservationRole=$reservationRole, shouldBePaid=$shouldBePaid)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // A list writes flag 1, its size, then each element through its own writeToParcel; a null
        // list writes only 0.
        if (title == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(title!!.size)
            for (string in title!!) {
                string.writeToParcel(parcel, flags)
            }
        }
        if (content == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(content!!.size)
            for (string in content!!) {
                string.writeToParcel(parcel, flags)
            }
        }
        if (cancelPeriod == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(cancelPeriod!!)
        }
        if (price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            price!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(imageUrl)
        if (user == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            user!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(reservationRole)
        // The Boolean is written as flag 1 followed by 1 or 0, so false becomes 1, 0 and null
        // becomes a single 0.
        if (shouldBePaid == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (shouldBePaid!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Amenity> {

            override fun createFromParcel(parcel: Parcel) = Amenity(parcel)

            override fun newArray(size: Int): Array<Amenity?> = arrayOfNulls(size)
        }
    }
}
