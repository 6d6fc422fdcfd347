/*
 * Holds a payment type and token for a request body, with Gson using payment_type as the JSON key
 * for the type, and lets it pass through an Android Parcel. The enum name is written first, then
 * the token's own fields, and the Parcel constructor reads them back in that order.
 */
package io.drasalio.app.model.requests

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.enums.PaymentType
import io.drasalio.app.model.model.payment.Token

data class PaymentRequest(
    @SerializedName("payment_type")
    val paymentType: PaymentType,
    val token: Token
): Parcelable {


    constructor(parcel: Parcel) : this(
        PaymentType.valueOf(parcel.readString()!!),
        Token.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentType.name)
        token.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentRequest> {
        override fun createFromParcel(parcel: Parcel): PaymentRequest {
            return PaymentRequest(parcel)
        }

        override fun newArray(size: Int): Array<PaymentRequest?> {
            return arrayOfNulls(size)
        }
    }
}
