/*
 * Raised for NOT_CICO_AMENITY; users see only the generic server-error text.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class NotCicoAmenityException: ApiException("NOT_CICO_AMENITY", R.string.error_server_error)
