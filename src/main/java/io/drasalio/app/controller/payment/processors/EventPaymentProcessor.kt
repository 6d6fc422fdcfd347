/*
 * Pays to join an event. preparePayment turns a price into a Google Pay payment data request.
 * process sends the payment to the join-event endpoint and reports one of three outcomes to the
 * fragment. Validation never blocks the payment.
 */
package io.drasalio.app.controller.payment.processors

import android.app.Activity
import io.drasalio.app.controller.payment.EventPaymentFragment
import io.drasalio.app.controller.payment.PaymentValidator
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.model.event.JoinEventResponse
import io.drasalio.app.model.model.event.helpers.EventWrapper
import io.drasalio.app.model.model.order.Price
import io.drasalio.app.model.requests.JoinEventRequest
import io.drasalio.app.model.requests.PaymentRequest
import io.drasalio.app.model.utilities.GooglePayPaymentUtils
import org.json.JSONObject

class EventPaymentProcessor(paymentFragment: EventPaymentFragment,
                            var event: EventWrapper) :
    BasePaymentProcessor(paymentFragment) {

    /**
     * A new validator is built on each read, and it accepts any activity.
     */
    override val validator: PaymentValidator
        get() {
            return object: PaymentValidator() {
                override fun validate(activity: Activity) = ValidationResult.Valid
            }
        }

    override fun preparePayment(price: Price): JSONObject {
        val transactionInfo = JSONObject()
        // toPlainString keeps exponent notation out of the amount, e.g. 1E+2 is sent as "100".
        transactionInfo.put("totalPrice", price.amount.toPlainString())
        transactionInfo.put("totalPriceStatus", "FINAL")
        transactionInfo.put("currencyCode", price.currency.currencyCode)
        val merchantInfo = JSONObject()
        merchantInfo.put("merchantName", "Drasalio")
        return GooglePayPaymentUtils.getPaymentDataRequest(transactionInfo, merchantInfo, "event")
    }

    override fun process(request: PaymentRequest?) {
        // The event id must be non-null, or the !! throws before any request is sent.
        DrasalioApi.service.joinEvent(event.event.id!!, JoinEventRequest(request))
            .process(
                JoinEventResponse::class.java
            ) { response, exception ->
                if (response != null) {
                    // Success passes the invoice number. A response without success passes its
                    // threeDsResponse. A missing response passes only the exception message, which
                    // may be null.
                    if (response.joinEventSuccess) {
                        paymentFragment.paymentProcessed(true, null, response.invoiceNumber, null, null)
                    } else {
                        paymentFragment.paymentProcessed(false, response.threeDsResponse, null, null, null)
                    }
                } else {
                    paymentFragment.paymentProcessed(false, null, null, null, exception?.localizedMessage)
                }
            }
    }
}
