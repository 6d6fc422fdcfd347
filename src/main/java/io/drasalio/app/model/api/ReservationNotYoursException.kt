/*
 * Raised for RESERVATION_NOT_YOURS; users see only the generic server-error text.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class ReservationNotYoursException: ApiException("RESERVATION_NOT_YOURS", R.string.error_server_error)
