/*
 * Defines the closed set of service and booking failures, each fixing the localized message
 * resource that it hands up to ErrorResult. Cases that carry a limit also pass that limit as the
 * message's format argument, so the message can show it. Cases with no data are singletons.
 */
package io.drasalio.core.domain.errors

import io.drasalio.shared.MR
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.ErrorResult.ErrorMessage

sealed class ServicesErrorResult(override val message: ErrorMessage) : ErrorResult(message) {
    data object StartTimeSetToPast : ServicesErrorResult(
        ErrorMessage.Resource(MR.strings.error_start_time_set_to_past)
    )

    data object ShareAccessyKeyFailed : ServicesErrorResult(
        ErrorMessage.Resource(MR.strings.label_error_accessy)
    )

    /**
     * The limit becomes the only format argument of the resource, so a value of 30 is the number
     * the message is formatted with.
     */
    data class BookingReservationDaysInAdvanceLimitReached(val maxDaysInAdvance: Int) : ServicesErrorResult(
        ErrorMessage.Resource(
            MR.strings.error_booking_reservation_days_in_advance_limit,
            listOf(maxDaysInAdvance)
        )
    )

    data class BookingReservationTooLong(val maxBookingLength: Int) : ServicesErrorResult(
        ErrorMessage.Resource(
            MR.strings.error_booking_reservation_length,
            listOf(maxBookingLength)
        )
    )

    data object BookingReservationTimeslotNotSelected : ServicesErrorResult(
        ErrorMessage.Resource(MR.strings.error_booking_timeslot_not_selected)
    )

    data object BookingReservationOutsideOpeningHours : ServicesErrorResult(
        ErrorMessage.Resource(MR.strings.error_booking_opening_hours)
    )

    data object BookingReservationTimeslotUnavailable : ServicesErrorResult(
        ErrorMessage.Resource(MR.strings.error_booking_time_slot_not_available)
    )

    data object InvalidTimeframe : ServicesErrorResult(
        ErrorMessage.Resource(MR.strings.error_calendar_interval_not_available)
    )

    /**
     * The id is part of equality and can be read by callers, but it is not passed to the message.
     * This case shows the same generic server error as AmenityNotFound.
     */
    data class ServiceNotFound(val id: String) : ServicesErrorResult(
        ErrorMessage.Resource(MR.strings.error_server_error)
    )

    data class AmenityNotFound(val id: String) : ServicesErrorResult(
        ErrorMessage.Resource(MR.strings.error_server_error)
    )
}
