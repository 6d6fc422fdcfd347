/*
 * Holds a tag id with its translated names and makes it Parcelable so it can travel through
 * Android bundles and intents. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: id, count, then each translation.
 */
package io.drasalio.newsfeed.domain.model

import android.os.Parcel
import android.os.Parcelable

import io.drasalio.core.domain.Translate

data class Tag(
    val id: String,
    val translations: List<Translate>
) : Parcelable {
    // Translations are stored as a count followed by each item written with writeParcelable
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) {
            // The number of elements comes from the count read just before, so a count of 0 gives
            // an empty list.
            parcel.readParcelable<Translate>(Tag::class.java.classLoader)
        } as List<Translate>
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id goes first and the count second, because the constructor reads them in that
        // order.
        parcel.writeString(id)
        parcel.writeInt(translations.size)
        for (translation in translations) {
            parcel.writeParcelable(translation, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            return Tag(parcel)
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
