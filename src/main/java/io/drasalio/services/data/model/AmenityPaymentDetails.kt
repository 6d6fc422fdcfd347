package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

/**
 * @param reservationUnitTimeMinutes Time unit for reservations measured in minutes
 * @param price Reservation price
 * @param currencyCode Currency code
 * @param vat VAT rate
 * @param termsUrl URL to the booking terms and conditions
 */
data class AmenityPaymentDetails(
    @SerializedName("reservation_unit_time_minutes") val reservationUnitTimeMinutes: Int,
    @SerializedName("price") val price: Int,
    @SerializedName("currency_code") val currencyCode: String,
    @SerializedName("vat") val vat: Float,
    @SerializedName("terms_url") val termsUrl: String,
)
