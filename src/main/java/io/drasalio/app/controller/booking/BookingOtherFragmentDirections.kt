/*
 * Supplies a NavDirections for the action from the other-amenity booking screen to payment,
 * holding only the action id with no arguments.
 */
package io.drasalio.app.controller.booking

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class BookingOtherFragmentDirections private constructor() {
    companion object {
        fun actionBookingOtherFragmentToAmenityPaymentFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_bookingOtherFragment_to_amenityPaymentFragment)
    }
}
