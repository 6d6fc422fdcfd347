/*
 * Raised for AMENITY_NOT_IN_BUILDING; users see only the generic server-error text.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class AmenityNotInBuildingException: ApiException("AMENITY_NOT_IN_BUILDING", R.string.error_server_error)
