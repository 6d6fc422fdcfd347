/*
 * Describes one amenity for display: its text, opening hours, cover, capacity, payment details and
 * optional bookable time slots, whose shared settings sit once in TimeSlots and whose prices feed
 * isPaid.
 */
package io.drasalio.services.presentation.uiModel

import io.drasalio.services.data.model.AmenityPaymentDetails
import io.drasalio.services.data.model.AmenityType
import io.drasalio.services.data.model.ProcessorType
import io.drasalio.services.data.model.Schedule
import kotlinx.datetime.LocalTime

data class AmenityViewItem(
    val id: String,
    val vendorId: String,
    val amenityName: String,
    val amenityTitle: String,
    val amenityDescription: String,
    val categoryName: String,
    val availabilityId: String,
    val openingHoursString: String,
    val openingHours: Schedule?,
    val coverUrl: String,
    val capacity: Int,
    val paymentDetails: AmenityPaymentDetails?,
    val externalUrl: String?,
    val processorType: ProcessorType,
    val type: AmenityType?,
    val additionalServicesEnabled: Boolean,
    val availabilityTimeSlots: TimeSlots?,
) {

    /**
     * True if payment details exist or any slot has a price; for example, null details with slot
     * prices null and 500 gives true, while null slots give false.
     */
    val isPaid: Boolean
        get() = this.paymentDetails != null || availabilityTimeSlots?.slots?.any { it.price != null } == true

    data class TimeSlots(
        val vat: Float?,
        val currencyCode: String?,
        val termsUrl: String?,
        val slots: List<TimeSlot>,
        val daysInAdvance: Int,
        val cancellationPeriodHours: Int,
    )

    /**
     * A null price marks a slot that adds nothing to isPaid.
     */
    data class TimeSlot(
        val name: String,
        val start: LocalTime,
        val end: LocalTime,
        val price: Int?,
    )
}
