package io.drasalio.app.model.model.localizedstring

import android.os.Parcel
import android.os.Parcelable

/**
 * A string value together with its language.
 *
 * @param lang  The locale of the string.
 * @param value The value of the string in the given locale.
 */
class LocalizedString(var lang: String? = null, var value: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is lang then value, and createFromParcel relies on it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lang)
        parcel.writeString(value)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalizedString> {
            override fun createFromParcel(parcel: Parcel): LocalizedString {
                // Both reads match the write order; a null written is read back as null.
                return LocalizedString(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<LocalizedString?> {
                return arrayOfNulls(size)
            }
        }
    }
}
