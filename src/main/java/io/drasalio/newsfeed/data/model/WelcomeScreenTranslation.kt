/*
 * A language and text pair that implements Translate and can travel through a Parcel.
 * writeToParcel and the Parcel constructor must handle the two strings in the same order.
 */
package io.drasalio.newsfeed.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.core.domain.Translate

data class WelcomeScreenTranslation(@SerializedName("language") override val language: String,
                                    @SerializedName("text") override val text: String)
    : Translate, Parcelable {
    /**
     * Reads language and then text, the same order that writeToParcel writes them; if either
     * string read is null, the !! throws.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WelcomeScreenTranslation> {
        override fun createFromParcel(parcel: Parcel): WelcomeScreenTranslation = WelcomeScreenTranslation(parcel)

        override fun newArray(size: Int): Array<WelcomeScreenTranslation?> = arrayOfNulls(size)
    }
}
