/*
 * Holds a currency amount as a BigDecimal, its fraction digits and a time unit, and formats it for
 * display in the device's default locale. Both formatted and getFinalPrice go through the private
 * format getter, which builds a fresh currency NumberFormat on each access. It crosses process
 * boundaries as a Parcelable whose write order and read order must match.
 */
package io.drasalio.app.model.model.order

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Data class for transferring the prices over JSON.
 */
data class Price(
    val amount: BigDecimal,
    val currency: Currency,
    val decimalPoints: Int,
    val timeUnitInMinutes: Int
) : Parcelable {

    /**
     * Get a formatted price string, e.g. "$2.50" from {@link Price} objects.
     */
    val formatted: String
        get() = format.format(amount)

    private// The Price number format.
    /**
     * Minimum and maximum fraction digits both equal decimalPoints, so with 2 an amount of 2.5 is
     * always printed with exactly two decimals.
     */
    val format: NumberFormat
        get() {
            val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
            format.setCurrency(currency)
            format.minimumFractionDigits = decimalPoints
            format.maximumFractionDigits = decimalPoints
            return format
        }

    fun getFinalPrice(coeff: Float): String {
        // The product is computed in Float, not BigDecimal: coeff 2f on amount 2.50 gives 5.0,
        // then printed with decimalPoints digits.
        return format.format(coeff * amount.toFloat())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val price = other as Price?

        if (amount != price?.amount) return false
        // Currencies are compared through their toString value, the currency code.
        if (currency.toString() != price?.currency.toString()) return false
        // Amounts are compared with BigDecimal equality, which counts scale, so 2.5 and 2.50
        // differ; hashCode uses the same four fields.
        return if (decimalPoints != price?.decimalPoints) false else timeUnitInMinutes == price?.timeUnitInMinutes

    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + decimalPoints
        result = 31 * result + timeUnitInMinutes
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields must be written in the same order that createFromParcel reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(amount)
        dest.writeSerializable(currency)
        dest.writeInt(decimalPoints)
        dest.writeInt(timeUnitInMinutes)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            override fun createFromParcel(source: Parcel): Price
                    = Price(amount = source.readSerializable() as BigDecimal, currency = source.readSerializable() as Currency,
                         decimalPoints = source.readInt(), timeUnitInMinutes = source.readInt())
            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
    }
}
