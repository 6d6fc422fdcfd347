/*
 * Models a saved payment choice, either Google Pay or a stored card, which can travel as
 * Gson-mapped JSON, as a Parcel through Card's Parcelable code, or as one pipe-separated string.
 * The string path runs through toString on each case and back through the outer companion from,
 * which reads the leading segment and hands card strings to Card.from. Each subclass fixes its
 * TokenType, and drawableRes picks the icon.
 */
package io.drasalio.app.model.model.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.app.controller.payment.CardVariant
import io.drasalio.app.model.enums.TokenType
import io.drasalio.drasalio2.R

sealed class PaymentMethod(val tokenType: TokenType) {
    object GooglePay : PaymentMethod(TokenType.PAY_WITH_GOOGLE)

    data class Card(
        val id: String,
        @SerializedName("expiry_year") val expiryYear: Int,
        @SerializedName("expiry_month") val expiryMonth: Int,
        @SerializedName("holder_name") val holderName: String,
        @SerializedName("last_card_digits") val lastCardDigits: String,
        @SerializedName("card_variant") val cardVariant: CardVariant?
    ) : PaymentMethod(TokenType.CARD), Parcelable {

        override fun toString(): String {
            with(this) {
                // Card.from reads by index in this field order, not constructor order: tag, id,
                // variant value, last digits, month, year, holder name; a null variant is written
                // as unknown.
                return "card|$id|${cardVariant?.let { it.value } ?: "unknown"}|$lastCardDigits|$expiryMonth|$expiryYear|$holderName"
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeInt(expiryYear)
            dest.writeInt(expiryMonth)
            dest.writeString(holderName)
            dest.writeString(lastCardDigits)
            // A presence flag comes before the variant name so createFromParcel knows whether to
            // read a string; writes and reads must keep this exact order.
            if (cardVariant == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(cardVariant.name)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Card> {
                override fun createFromParcel(parcel: Parcel): Card {
                    return Card(
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            CardVariant.valueOf(parcel.readString()!!)
                        }
                    )
                }

                override fun newArray(size: Int): Array<Card?> {
                    return arrayOfNulls(size)
                }
            }

            // Parses the pipe-separated form produced by toString()
            @JvmStatic
            fun from(string: String): Card {
                val parts = string.split("|")
                // After parsing, the variant is never null: when CardVariant.from gives null the
                // card gets UNKNOWN.
                return Card(
                    id = parts[1],
                    cardVariant = CardVariant.from(parts[2]) ?: CardVariant.UNKNOWN,
                    lastCardDigits = parts[3],
                    expiryMonth = parts[4].toInt(),
                    expiryYear = parts[5].toInt(),
                    holderName = parts[6]
                )
            }
        }
    }

    val drawableRes: Int
        get() {
            // A card with no variant falls back to the generic card icon.
            return when (this) {
                is GooglePay -> R.drawable.ic_paywithgoogle
                is Card -> cardVariant?.frontResource ?: R.drawable.ic_unknown_card
            }
        }

    override fun toString(): String {
        return when (this) {
            is GooglePay -> "google-pay"
            is Card -> this.cardVariant.toString()
        }
    }

    companion object {
        @JvmStatic
        fun from(string: String): PaymentMethod? {
            // The leading segment chooses the case, so "google-pay" yields GooglePay,
            // "card|c1|unknown|1234|4|30|Holder" goes to Card.from, and any other prefix returns
            // null.
            val type = string.split("|").firstOrNull()
            return if (type == "google-pay") {
                GooglePay
            } else if (type == "card") {
                Card.from(string)
            } else {
                null
            }
        }
    }
}
