/*
 * Stores a language and text pair that fulfils the Translate contract and can travel in Android
 * Parcels. writeToParcel and the Parcel constructor must handle the two strings in the same order,
 * language first, or the fields come back swapped.
 */
package io.drasalio.newsfeed.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.core.domain.Translate

data class TagTranslationDto(
    @SerializedName("language")
    override val language: String,
    @SerializedName("text")
    override val text: String,
) : Translate, Parcelable {

    /**
     * The non-null assertions throw if either string reads back as null, so the parcel must have
     * been written by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(language)
        writeString(text)
    }

    /**
     * Named CREATOR so the Android framework finds it as the Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<TagTranslationDto> {

        override fun createFromParcel(parcel: Parcel) = TagTranslationDto(parcel)

        override fun newArray(size: Int): Array<TagTranslationDto?> = arrayOfNulls(size)
    }
}
