/*
 * Books an amenity and charges for it through the shared payment flow. The validator accepts every
 * request. preparePayment builds a Google Pay request JSON carrying a final total price and
 * currency code. process converts the start and end times to Dates in the device's zone and sends
 * a daily recurring reservation request with the payment data and note. The result goes back to
 * paymentFragment.paymentProcessed as a completed booking, a pending 3-D Secure challenge or an
 * error message.
 */
package io.drasalio.app.controller.payment.processors

import android.app.Activity

import io.drasalio.app.controller.payment.BasePaymentFragment
import io.drasalio.app.controller.payment.PaymentValidator
import io.drasalio.app.model.App
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.booking.Amenity
import io.drasalio.app.model.model.booking.Reservation
import io.drasalio.app.model.model.booking.helpers.RecurringEvent
import io.drasalio.app.model.model.booking.helpers.RecurringReservationRequest
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.order.Price
import io.drasalio.app.model.requests.PaymentRequest
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.GooglePayPaymentUtils
import io.drasalio.drasalio2.R

import java.util.Date

import org.json.JSONObject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class AmenityPaymentProcessor(
    paymentFragment: BasePaymentFragment,
    val amenity: Amenity,
    val startDate: LocalDateTime,
    val endDate: LocalDateTime,
    val note: String?
) : BasePaymentProcessor(paymentFragment) {

    /**
     * The getter creates a new validator on each access. It checks nothing and always returns
     * Valid.
     */
    override val validator: PaymentValidator
        get() = object : PaymentValidator() {
            override fun validate(activity: Activity): ValidationResult {
                return ValidationResult.Valid
            }
        }

    override fun preparePayment(price: Price): JSONObject {
        val priceData = JSONObject()
        // toPlainString keeps the amount in plain decimal form, e.g. a value of 1E+2 is sent as
        // "100".
        priceData.put("totalPrice", price.amount.toPlainString())
        priceData.put("totalPriceStatus", "FINAL")
        priceData.put("currencyCode", price.currency.currencyCode)
        val merchantInfo = JSONObject()
        merchantInfo.put("merchantName", "Drasalio")
        return GooglePayPaymentUtils.getPaymentDataRequest(priceData, merchantInfo, "amenity")
    }

    override fun process(request: PaymentRequest?) {
        // The LocalDateTime values carry no zone, so they are read as wall-clock times in the
        // device's default zone.
        val start = Date(startDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        val end = Date(endDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        // For example, 10:00 to 11:30 is 5,400,000 ms, which becomes 5400 seconds, with any
        // milliseconds truncated.
        val periodInSeconds = ((end.time - start.time) / 1000).toInt()
        val recurringRequest = RecurringReservationRequest(
            RecurringEvent("DAILY", start, end, periodInSeconds, 1),
            request, note)
        // The !! operators throw before any request is sent if the amenity has no id or no current
        // building is set.
        process(DrasalioApi.service.createRecurringReservation(amenity.id!!, Building.current?.id!!, recurringRequest),
            Reservation::class.java) { reservation: Reservation?, error: Exception? ->
            if (reservation != null) {
                // The booking is tracked whenever a reservation comes back, even if 3-D Secure
                // authentication is still pending.
                Analytics.track(AnalyticsEvent.AMENITY_BOOKED,
                    AnalyticsData()
                        .itemId(amenity.id!!)
                        .amenityType(amenity.type!!))

                // A 3-D Secure response means the payment is not finished yet, so success is false
                // and the response is handed to the fragment along with the reservation.
                if (reservation.threeDsResponse != null) {
                    paymentFragment.paymentProcessed(false, reservation.threeDsResponse, reservation = reservation)
                } else {
                    paymentFragment.paymentProcessed(true, reservation = reservation)
                }
            } else {
                // The generic server error string is used when the error is null or has no
                // localized message.
                paymentFragment.paymentProcessed(false,
                    errorString = error?.localizedMessage ?: App.context.getString(R.string.error_server_error))
            }
        }
    }
}
