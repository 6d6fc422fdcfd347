/*
 * Raised for NOT_RECURRING_RESERVATION; users see only the generic server-error text.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class NotRecurringReservationException: ApiException("NOT_RECURRING_RESERVATION", R.string.error_server_error)
