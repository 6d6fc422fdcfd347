/*
 * Gson-mapped booking rules: a manual confirmation flag, advance booking days and cancellation
 * period hours.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class BookingSettings(
    @SerializedName("manual_confirmation") val manualConfirmation: Boolean,
    @SerializedName("advanced_booking_days") val advancedBookingDays: Int,
    @SerializedName("cancellation_period_hours") val cancellationPeriodHours: Int
)
