/*
 * Raised for PARKING_AMENITY_NOT_FOUND, with a dedicated no-parking message resource.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class ParkingAmenityNotFoundException: ApiException("PARKING_AMENITY_NOT_FOUND", R.string.error_no_parking_available)
