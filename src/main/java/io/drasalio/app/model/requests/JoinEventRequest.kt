/*
 * Same shape as the amenity booking body: one nullable payment request under payment_request.
 */
package io.drasalio.app.model.requests

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JoinEventRequest(

    @SerializedName("payment_request")
    val paymentRequest: PaymentRequest?

) : Parcelable
