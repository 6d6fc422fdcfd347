/*
 * Navigation actions from the amenity payment screen to the amenity info, payment confirmation and
 * payment methods screens. Each method wraps one action id in an ActionOnlyNavDirections, so none
 * of them carries arguments. The private constructor leaves the companion as the only way in.
 */
package io.drasalio.app.controller.payment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class AmenityPaymentFragmentDirections private constructor() {
  companion object {
    fun actionAmenityPaymentFragmentToAmenityInfoFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_amenityPaymentFragment_to_amenityInfoFragment)

    fun actionAmenityPaymentFragmentToAmenityPaymentConfirmationFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_amenityPaymentFragment_to_amenityPaymentConfirmationFragment)

    fun actionAmenityPaymentFragmentToPaymentMethodsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_amenityPaymentFragment_to_paymentMethodsFragment)
  }
}
