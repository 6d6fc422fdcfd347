/*
 * Raised for RESERVATION_NOT_CHECKED_OUT; users see only the generic server-error text.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class ReservationNotCheckedOutException: ApiException("RESERVATION_NOT_CHECKED_OUT", R.string.error_server_error)
