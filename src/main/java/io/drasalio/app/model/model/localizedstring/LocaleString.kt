package io.drasalio.app.model.model.localizedstring

import android.os.Parcel
import android.os.Parcelable

/**
 * A string value together with its locale.
 *
 * @param locale  The locale of the string.
 * @param value The value of the string in the given locale.
 */
class LocaleString(var locale: String? = null, var value: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the order locale then value; createFromParcel must read them back in
     * that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(locale)
        parcel.writeString(value)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LocaleString> {
            override fun createFromParcel(parcel: Parcel): LocaleString {
                // Reads back in the write order; either field may come back null.
                return LocaleString(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<LocaleString?> {
                return arrayOfNulls(size)
            }
        }
    }
}
