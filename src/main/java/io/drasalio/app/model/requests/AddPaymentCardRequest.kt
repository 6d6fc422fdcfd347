/*
 * Holds four card values as non-null strings; Gson writes each under its snake_case key, and
 * @Parcelize generates the Parcelable code.
 */
package io.drasalio.app.model.requests

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AddPaymentCardRequest(

    @SerializedName("encrypted_card_number")
    val encryptedCardNumber: String,

    @SerializedName("encrypted_expiry_month")
    val encryptedExpiryMonth: String,

    @SerializedName("encrypted_expiry_year")
    val encryptedExpiryYear: String,

    @SerializedName("encrypted_security_code")
    val encryptedSecurityCode: String

) : Parcelable
