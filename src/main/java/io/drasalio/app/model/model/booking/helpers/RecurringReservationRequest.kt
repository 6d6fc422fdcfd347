/*
 * Request body pairing a recurrence rule with an optional payment request and note, serialized by
 * Gson from its private fields.
 */
package io.drasalio.app.model.model.booking.helpers

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.requests.PaymentRequest

class RecurringReservationRequest(
        @SerializedName("recurring_event")
        private var recurringEvent: RecurringEvent,

        @SerializedName("payment_request")
        private var paymentRequest: PaymentRequest?,

        private var note: String?
)
