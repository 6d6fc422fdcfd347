/*
 * Offers one factory for the argument-free navigation action from the bookings list to booking
 * confirmation, reachable only through the companion because the constructor is private.
 */
package io.drasalio.services.presentation.myevents.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.android.services.R

class MyEventsFragmentDirections private constructor() {
  companion object {
    public fun actionMyBookingsFragmentToBookingConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myBookingsFragment_to_bookingConfirmationFragment)
  }
}
