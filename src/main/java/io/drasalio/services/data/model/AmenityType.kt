/*
 * Maps each amenity kind to the string stored in type.
 */
package io.drasalio.services.data.model

enum class AmenityType(val type: String) {
    INVENTORY("inventory"),
    CALENDAR("calendar_reservations"),
    TIME_SLOT( "time_slot")
}
