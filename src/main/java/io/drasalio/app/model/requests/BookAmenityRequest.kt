/*
 * Holds one nullable payment request under the JSON key payment_request, and is parcelable.
 */
package io.drasalio.app.model.requests

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class BookAmenityRequest(

    @SerializedName("payment_request")
    val paymentRequest: PaymentRequest?

) : Parcelable
