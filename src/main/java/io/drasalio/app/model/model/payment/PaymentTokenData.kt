/*
 * Carries optional extra data for a payment token: an encrypted security code, a return URL and a
 * value under the pa_res key, each mapped from JSON by Gson and each allowed to be null.
 */
package io.drasalio.app.model.model.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentTokenData(
    @SerializedName("encrypted_security_code") val encryptedSecurityCode: String?,
    @SerializedName("return_url") val returnUrl: String?,
    @SerializedName("pa_res") val paRes: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * All three fields are written as nullable strings and read back in this same order by
     * createFromParcel, so a null in any field survives the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(encryptedSecurityCode)
        dest.writeString(returnUrl)
        dest.writeString(paRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentTokenData> {
            override fun createFromParcel(parcel: Parcel): PaymentTokenData {
                return PaymentTokenData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PaymentTokenData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
