/*
 * Navigation actions from event payment to the payment-methods and confirmation screens. Both
 * carry no arguments, so any bundle must be passed separately.
 */
package io.drasalio.app.controller.payment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class EventPaymentFragmentDirections private constructor() {
  companion object {
    fun actionEventPaymentFragmentToPaymentMethodsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_eventPaymentFragment_to_paymentMethodsFragment)

    fun actionEventPaymentFragmentToEventPaymentConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_eventPaymentFragment_to_eventPaymentConfirmationFragment)
  }
}
