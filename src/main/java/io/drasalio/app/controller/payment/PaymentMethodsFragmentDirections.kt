/*
 * Provides a typed navigation action from the payment methods screen to the add-card screen; the
 * private constructor leaves the companion function as the only entry point.
 */
package io.drasalio.app.controller.payment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.drasalio2.R

class PaymentMethodsFragmentDirections private constructor() {
  companion object {
    fun actionPaymentMethodsFragmentToAddPaymentCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_paymentMethodsFragment_to_addPaymentCardFragment)
  }
}
