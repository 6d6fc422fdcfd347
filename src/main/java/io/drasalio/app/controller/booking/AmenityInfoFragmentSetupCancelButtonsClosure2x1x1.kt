/*
 * Cancel callback that pops the info fragment off the navigation back stack and then shows the
 * booking-cancelled toast.
 */
package io.drasalio.app.controller.booking

import androidx.navigation.fragment.findNavController

import io.drasalio.drasalio2.R

class AmenityInfoFragmentSetupCancelButtonsClosure2x1x1(
        private val fragment: AmenityInfoFragment
) : ()-> Unit {

    override fun invoke() {
        fragment.findNavController().popBackStack()
        fragment.displayToast(fragment.getString(R.string.booking_canceled))
    }
}
