/*
 * Raised for CICO_AMENITY_NOT_AVAILABLE, with its own message resource rather than the generic
 * one.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class CicoAmenityNotAvailableException: ApiException("CICO_AMENITY_NOT_AVAILABLE", R.string.error_cico_amenity_not_available)
