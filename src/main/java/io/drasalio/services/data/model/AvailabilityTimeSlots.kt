/*
 * Gson model of slot booking rules: days bookable in advance, cancellation hours, optional VAT,
 * currency and terms link, plus the list of slots.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class AvailabilityTimeSlots(
    @SerializedName("advanced_booking_days") val daysInAdvance: Int,
    @SerializedName("cancellation_period_hours") val cancellationPeriodHours: Int,
    @SerializedName("vat") val vat: Float?,
    @SerializedName("currency_code") val currencyCode: String?,
    @SerializedName("terms_url") val termsUrl: String?,
    @SerializedName("slots") val slots: List<AvailabilityTimeSlot>
)
