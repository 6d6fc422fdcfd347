/*
 * Holds navigation directions for the parking screen; its single factory returns an argument-less
 * action to payment, whereas the fragment navigates by the same id with its own bundle.
 */
package io.drasalio.app.controller.booking

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class BookingParkingFragmentDirections private constructor() {

    companion object {
        fun actionBookingParkingFragmentToAmenityPaymentFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_bookingParkingFragment_to_amenityPaymentFragment)
        }

    }

}
