/*
 * Supplies a NavDirections for the meeting-room-to-amenities action that carries only the action
 * id and no arguments.
 */
package io.drasalio.app.controller.booking

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class BookingMeetingRoomFragmentDirections private constructor() {
    companion object {
        fun actionBookingMeetingRoomFragmentToAmenitiesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_bookingMeetingRoomFragment_to_amenitiesFragment)
    }
}
