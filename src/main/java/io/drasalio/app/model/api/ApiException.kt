/*
 * Base type for errors the server reports by code. Each subclass pairs a server code, kept as the
 * message, with a string resource that getLocalizedMessage resolves through the application
 * context. The companion's from maps a code string to a new subclass instance.
 */
package io.drasalio.app.model.api

import io.drasalio.app.model.App

open class ApiException: Exception {
    final override var message: String
    /**
     * String resource id shown to the user. It is resolved only when getLocalizedMessage is
     * called, so App.context must be ready by then.
     */
    var description : Int

    override fun getLocalizedMessage(): String {
        return App.context.getString(description)
    }

    constructor(message: String, description: Int): super(message) {
        this.message = message
        this.description = description
    }

    companion object {
        /**
         * Each call returns a fresh instance for a known code; for example,
         * "RESERVATION_NOT_YOURS" gives ReservationNotYoursException. A null or unlisted code
         * throws a plain Exception with message ERROR_NOT_DEFINED, not an ApiException, so callers
         * that catch only ApiException will miss it.
         */
        @Throws(Exception::class)
        fun from(string: String?): ApiException {

            string?.let {
                when (string) {
                    "AMENITY_NOT_IN_BUILDING" -> return AmenityNotInBuildingException()
                    "AMENITY_NOT_AVAILABLE_ROLE" -> return AmenityNotAvailableRoleException()
                    "OTHER_AMENITY_NOT_AVAILABLE" -> return OtherAmenityNotAvailableException()
                    "PERMISSION_NOT_GRANTED" -> return PermissionNotGrantedException()
                    "EMAIL_ALREADY_IN_USE_BY_SUPPLIER" -> return APIEmailAlreadyInUseBySupplierException()
                    "EMAIL_ALREADY_IN_USE" ->  return ApiEmailInUseException()
                    "EMAIL_IS_NOT_VALID" ->  return ApiEmailInvalidException()
                    "EVENT_CAPACITY_EXCEEDED" ->  return ApiEventCapacityExceededException()
                    "RESERVATION_COLLISION_DETECTED" -> return ReservationCollisionDetectedException()
                    "PARKING_AMENITY_NOT_FOUND" ->  return ParkingAmenityNotFoundException()
                    "NOT_RECURRING_AMENITY" -> return NotRecurringAmenityException()
                    "NOT_RECURRING_RESERVATION" -> return NotRecurringReservationException()
                    "NOT_CICO_AMENITY" -> return NotCicoAmenityException()
                    "CICO_AMENITY_NOT_AVAILABLE" -> return CicoAmenityNotAvailableException()
                    "RESERVATION_NOT_CHECKED_OUT" -> return ReservationNotCheckedOutException()
                    "RESERVATION_NOT_YOURS" -> return ReservationNotYoursException()
                    "RESERVATION_CANCEL_PERIOD" -> return ReservationCancelPeriodException()
                }
            }

            throw Exception("ERROR_NOT_DEFINED")
        }
    }
}
