/*
 * Holds an amount with an optional currency code, formats it for the device locale, compares
 * currencies exactly, and carries both fields through Android Parcels in a fixed order.
 */
package io.drasalio.app.model.model.order

import android.os.Parcel
import android.os.Parcelable
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * DataClass for storing a price.
 */
data class PriceFloat(val value: Double = 0.0, val currency: String? = null) : Parcelable {

    override fun toString(): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        // Currency.getInstance throws on an unknown code, so a non-null currency must be
        // valid; without one the locale's default currency is used.
        currency?.let { format.currency = Currency.getInstance(it) }
        return format.format(value)
    }

    /**
     * Returns 0 because only a double and a string are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceFloat) return false

        if (value.compareTo(other.value) != 0) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        // Folds a null currency in as 0.
        result = 31 * result + (currency?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The value must be written before the currency, matching the order createFromParcel reads
        // them.
        dest.writeDouble(value)
        dest.writeString(currency)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceFloat> {
            // A null currency written with writeString comes back as null.
            override fun createFromParcel(source: Parcel): PriceFloat = PriceFloat(value = source.readDouble(), currency = source.readString())
            override fun newArray(size: Int): Array<PriceFloat?> = arrayOfNulls(size)
        }
    }
}
