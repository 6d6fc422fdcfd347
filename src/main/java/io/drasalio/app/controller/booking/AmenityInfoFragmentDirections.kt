/*
 * Supplies navigation targets from the amenity info screen: each companion function wraps one
 * navigation action id in an argument-free ActionOnlyNavDirections, reaching payment confirmation
 * or the QR scanner.
 */
package io.drasalio.app.controller.booking

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.drasalio2.R

class AmenityInfoFragmentDirections private constructor() {
  companion object {
    fun actionAmenityInfoFragmentToAmenityPaymentConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_amenityInfoFragment_to_amenityPaymentConfirmationFragment)

    fun actionAmenityInfoFragmentToAmenityQRScannerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_amenityInfoFragment_to_amenityQRScannerFragment)
  }
}
