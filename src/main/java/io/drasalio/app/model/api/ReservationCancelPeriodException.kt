/*
 * Raised for RESERVATION_CANCEL_PERIOD; users see only the generic server-error text.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class ReservationCancelPeriodException: ApiException("RESERVATION_CANCEL_PERIOD", R.string.error_server_error)
