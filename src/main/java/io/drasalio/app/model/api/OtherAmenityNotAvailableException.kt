/*
 * Raised for OTHER_AMENITY_NOT_AVAILABLE; it shares its overlap message with
 * ReservationCollisionDetectedException.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class OtherAmenityNotAvailableException: ApiException("OTHER_AMENITY_NOT_AVAILABLE", R.string.error_booking_overlaps)
