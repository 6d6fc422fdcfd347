/*
 * Contract for a payment flow tied to an activity: initialize sets it up, preparePayment builds
 * the payment JSON for a price, and process submits the request.
 */
package io.drasalio.app.controller.payment.processors

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.payment.PaymentValidator
import io.drasalio.app.model.model.order.Price
import io.drasalio.app.model.requests.PaymentRequest
import org.json.JSONObject

abstract class PaymentProcessor(val activity: BaseActivity) {

    abstract val validator: PaymentValidator

    abstract fun initialize()
    abstract fun process(request: PaymentRequest?)
    abstract fun preparePayment(price: Price): JSONObject

}
