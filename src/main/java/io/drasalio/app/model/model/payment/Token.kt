/*
 * Bundles a payment token string with its TokenType and optional PaymentTokenData, as read from
 * JSON by Gson and passed through Parcels. When parcelled, the extra data is nested inline in the
 * same Parcel.
 */
package io.drasalio.app.model.model.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.enums.TokenType

data class Token(
    @SerializedName("token_type") val tokenType: TokenType,
    val token: String,
    @SerializedName("additional_data") val additionalData: PaymentTokenData?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The enum travels by name and is rebuilt with valueOf, which throws if the name matches no
     * constant.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tokenType.name)
        dest.writeString(token)
        // A 0 or 1 flag marks whether the extra data follows; its fields are written inline and
        // read by PaymentTokenData.CREATOR from the same position.
        if (additionalData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            additionalData.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Token> {
            override fun createFromParcel(parcel: Parcel): Token {
                return Token(
                    TokenType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0)
                        null
                    else
                        PaymentTokenData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Token?> {
                return arrayOfNulls(size)
            }
        }
    }
}
