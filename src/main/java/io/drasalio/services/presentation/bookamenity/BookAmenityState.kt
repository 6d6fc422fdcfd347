package io.drasalio.services.presentation.bookamenity

import io.drasalio.core.extensions.now
import io.drasalio.core.extensions.plus
import io.drasalio.core.extensions.stripSeconds
import io.drasalio.services.presentation.uiModel.AmenityViewItem
import io.drasalio.services.presentation.uiModel.TimelineViewItem
import io.drasalio.shared.common.viewmodel.VmState
import kotlin.time.Duration.Companion.hours
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Default start and end are now and one hour later with seconds stripped, so a fresh state
 * describes a one-hour booking.
 */
data class BookAmenityState(
    val isLoading: Boolean = false,
    val bookingInProgress: Boolean = false,
    val amenity: AmenityViewItem? = null,

    val openingHoursString: String = "",
    val capacity: Int = 0,
    val cancellation: String = "",
    val maxDays: String = "",

    val showingStartDatePicker: Boolean = false,
    val showingStartTimePicker: Boolean = false,
    val showingEndDatePicker: Boolean = false,
    val showingEndTimePicker: Boolean = false,

    val selectedStartDateTime: LocalDateTime = LocalDateTime.now().stripSeconds(),
    val selectedEndDateTime: LocalDateTime = LocalDateTime.now().plus(1.hours).stripSeconds(),
    val daysAdvance: Int = 1,
    val todayTimestamp: Long = Clock.System.now().toLocalDateTime(
        TimeZone.currentSystemDefault()
    ).date.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds(),

    /**
     * How much time will be extracted from the "available" timeslots (snap to timeframe)
     */
    val timeframe: Int = 1,

    /**
     * The final max minutes after timeframe rounding. Used to display available time for booking.
     */
    val maxMinutesBooking: Int = 1,

    /**
     * If "end" is not on the same day as "start".
     */
    val checkForNextDayEnd: Boolean = false,
    /**
     * If "start" is not on the same day as today.
     */
    val checkForNextDayStart: Boolean = false,

    /**
     * The timelines generated for display, relative to selected times and availability.
     */
    val timelines: List<TimelineViewItem> = emptyList(),

    val showingAdditionalServicesDialog: Boolean = false,
    val additionalServicesInput: String = "",

    val selectedTimeslot: AmenityViewItem.TimeSlot? = null,
    val showingTimeslotSelection: Boolean = false,
    val timeslots: List<AmenityViewItem.TimeSlot> = emptyList(),

    val scrollToAvailability: Int? = null,
    val spaceTimeZone: TimeZone = TimeZone.currentSystemDefault(),
) : VmState {

    /**
     * The sum of selected amenity minutes.
     */
    private val fullTimeMinutes = (selectedEndDateTime.toInstant(spaceTimeZone) -
            selectedStartDateTime.toInstant(spaceTimeZone)).inWholeMinutes

    /**
     * Price is stored in minor units, so it is divided by 100 and scaled by booked minutes per
     * reservation unit, e.g. price 2000, unit 30 min, 90 min booked gives 20 × 3 = 60. Null when
     * the amenity has no payment details.
     */
    private val totalNetPriceValue: Float? = amenity?.paymentDetails?.let { paymentDetails ->
        paymentDetails.price / 100f * (fullTimeMinutes.toFloat() / paymentDetails.reservationUnitTimeMinutes)
    }

    /**
     * Payment details take precedence over timeslot availability for the terms link; null if
     * neither provides one.
     */
    val termsUrl: String?
        get() = amenity?.paymentDetails?.termsUrl ?: amenity?.availabilityTimeSlots?.termsUrl

    /**
     * Same precedence as the terms link: payment details first, then timeslot availability.
     */
    val currencyCode: String?
        get() = amenity?.paymentDetails?.currencyCode ?: amenity?.availabilityTimeSlots?.currencyCode

    /**
     * VAT as decimal value.
     */
    private val vat: Float
        get() {
            return (amenity?.availabilityTimeSlots?.vat ?: amenity?.paymentDetails?.vat ?: return 0f) / 100f
        }

    // A selected timeslot without a price yields -1
    val totalNetPrice: Float?
        get() = selectedTimeslot?.let { slot -> slot.price?.let { it / 100f } ?: -1f } ?: totalNetPriceValue

    /**
     * VAT follows the same source as the net price: the selected timeslot's price wins, otherwise
     * the duration-based price. A slot without a price falls through to the duration-based value
     * rather than yielding -1.
     */
    val totalVat: Float?
        get() {
            return selectedTimeslot?.let { slot ->
                slot.price?.let { it / 100f * vat }
            } ?: totalNetPriceValue?.let { it * vat }
        }

    /**
     * Gross price is net plus net times VAT, e.g. net 60 with VAT 25 (0.25) gives 75. Null when
     * neither a priced slot nor payment details exist.
     */
    val totalPrice: Float?
        get() {
            return selectedTimeslot?.let { slot ->
                slot.price?.let { it / 100f + it / 100f * vat }
            } ?: totalNetPriceValue?.let { it + (it * vat) }
        }
}
