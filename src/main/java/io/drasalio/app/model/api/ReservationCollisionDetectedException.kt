/*
 * Raised for RESERVATION_COLLISION_DETECTED; it shares its overlap message with
 * OtherAmenityNotAvailableException.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class ReservationCollisionDetectedException: ApiException("RESERVATION_COLLISION_DETECTED", R.string.error_booking_overlaps)
