/*
 * Raised for NOT_RECURRING_AMENITY; users see only the generic server-error text.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class NotRecurringAmenityException: ApiException("NOT_RECURRING_AMENITY", R.string.error_server_error)
