/*
 * Holds an author's id, type, name and optional avatar and website URLs, filled from JSON by Gson
 * and passed between Android components as a Parcelable. The parcel constructor reads the fields
 * in exactly the order writeToParcel writes them.
 */
package io.drasalio.app.model.model.author

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Author(
    val id: String,
    val type: AuthorType,
    val name: String,
    @SerializedName("avatar_url") val avatarUrl: String?,
    @SerializedName("website_url") val websiteUrl: String? = null
) : Parcelable {

    /**
     * Reads fields in writeToParcel's order; the !! calls throw if id, type or name came back
     * null, and valueOf throws if the stored type name matches no AuthorType constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        AuthorType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type.name)
        parcel.writeString(name)
        parcel.writeString(avatarUrl)
        parcel.writeString(websiteUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Author> {

            override fun createFromParcel(parcel: Parcel) = Author(parcel)

            override fun newArray(size: Int): Array<Author?> = arrayOfNulls(size)
        }
    }
}
