/*
 * String keys for amenity kinds, compared as exact, case-sensitive text.
 */
package io.drasalio.app.model.enums

object AmenityType {
    const val MEETING_ROOM = "meetingRoom"
    const val PARKING = "parking"
    const val CHECK_IN_CHECK_OUT = "checkInCheckOut"
    const val OTHER = "other"
}
