/*
 * Holds shared broadcast action names and intent extra keys, plus fixed booking limits. Sender and
 * receivers must use these exact strings to match. MAX_CAPACITY_STRING is the label that
 * BookingService maps back to MAX_CAPACITY.
 */
package io.drasalio.app.controller.booking.service

object BookingConstants {

    // #broadcast
    const val BOOKING_OK = "bookingOk"
    const val BOOKING_ERROR = "bookingError"
    const val BOOKING_ERROR_MESSAGE = "bookingErrorMessage"

    // #broadcast
    const val MEETING_ROOM_LIST = "meetingRoomList"
    const val AMENITIES_OK = "amenitiesOK"
    const val AMENITIES_ERROR = "amenitiesError"

    // #broadcast
    const val PARKING_PLACE = "parkingPlace"
    const val PARKING_OK = "parkningOK"
    const val PARKING_ERROR = "parkningError"

    // #broadcast
    const val RESERVATION = "reservation"

    // #static
    const val MAX_CAPACITY = 16
    const val MAX_CAPACITY_STRING = "16+"
    const val CANCEL_PERIOD_DEFAULT = 10

}
