/*
 * Holds the display data for one reservation. The pricing fields and the terms URL default to null
 * so callers can leave them out, and the nested type pairs an additional service's title with its
 * URL.
 */
package io.drasalio.services.presentation.uiModel

import kotlinx.datetime.Instant

data class ReservationViewItem(
    val id: String,
    val amenityTitle: String,
    val bookingStart:Instant?,
    val bookingEnd: Instant?,
    val bookedTime: String,
    val orderNumber: String,
    val coverUrl: String,
    val successfulText: String,
    val cancelableHours: Int,
    val canCancelBooking: Boolean,
    val customAdditionalService: AdditionalService?,
    val totalPrice: Float? = null,
    val net: Float? = null,
    val vat: Float? = null,
    val currency: String? = null,
    val termsUrl: String? = null
) {
    data class AdditionalService(val title: String, val url: String)
}
