/*
 * Holds a service provider's public profile, read from JSON through Gson's snake_case key mappings
 * and passed between Android components as a Parcelable. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. The address carries an int presence marker.
 * Products and perks are delegated to ProductsAndPerksDisplay, and vacancy travels as a nested
 * Parcelable.
 */
package io.drasalio.app.model.model.serviceprovider

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.model.address.Address
import io.drasalio.app.view.displayitems.domain.DisplayItemBadge

data class ServiceProviderProfile(
    val id: String,
    @SerializedName("cover_image_url")
    val coverImageUrl: String?,
    @SerializedName("avatar_url")
    val avatarUrl: String?,
    val name: String,
    val bio: String,
    val phone: String?,
    val email: String?,
    val web: String?,
    val address: Address?,
    @SerializedName("products_and_perks")
    val productsAndPerks: ProductsAndPerksDisplay,
    val vacancy: DisplayItemBadge.VacancyBadge?
) : Parcelable {
    /**
     * Reads must mirror writeToParcel field for field, since a reorder on either side shifts every
     * later value. The !! reads fit id, name and bio because they are non-null and are always
     * written.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt().let { if (it == 0) null else Address.CREATOR.createFromParcel(source) },
        ProductsAndPerksDisplay.create(source),
        source.readParcelable<DisplayItemBadge.VacancyBadge>(ServiceProviderProfile::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(coverImageUrl)
        writeString(avatarUrl)
        writeString(name)
        writeString(bio)
        writeString(phone)
        writeString(email)
        writeString(web)
        // A 0 marks a missing address and a 1 means Address data follows, matching the readInt
        // check in the Parcel constructor.
        address.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // ProductsAndPerksDisplay.create in the constructor reads back whatever this writes at
        // this position.
        productsAndPerks.writeToParcel(dest, flags)
        // The reader resolves this with ServiceProviderProfile's class loader.
        writeParcelable(vacancy, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceProviderProfile> = object : Parcelable.Creator<ServiceProviderProfile> {
            override fun createFromParcel(source: Parcel): ServiceProviderProfile = ServiceProviderProfile(source)
            override fun newArray(size: Int): Array<ServiceProviderProfile?> = arrayOfNulls(size)
        }
    }
}
