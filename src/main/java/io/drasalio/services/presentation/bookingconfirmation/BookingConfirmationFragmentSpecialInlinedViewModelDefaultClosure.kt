/*
 * Returns the fragment it was built with, each time it is invoked.
 */
package io.drasalio.services.presentation.bookingconfirmation

import androidx.fragment.app.Fragment

class BookingConfirmationFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
