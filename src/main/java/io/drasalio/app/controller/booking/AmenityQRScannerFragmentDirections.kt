/*
 * Supplies the single argument-free navigation action from the amenity QR scanner screen to the
 * amenity info screen as ActionOnlyNavDirections.
 */
package io.drasalio.app.controller.booking

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.drasalio2.R

class AmenityQRScannerFragmentDirections private constructor() {
  companion object {
    fun actionAmenityQRScannerFragmentToAmenityInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_amenityQRScannerFragment_to_amenityInfoFragment)
  }
}
