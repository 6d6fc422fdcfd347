/*
 * Maps an amenity type string to its title string resource id by exact, case-sensitive match,
 * returning -1 for null or any unrecognised type.
 */
package io.drasalio.app.model.utilities

import io.drasalio.drasalio2.R

class AmenityMapper {
    companion object {
        fun mapAmenityTypeToTitle(type: String?): Int {
            if (type == null) return -1
            return when (type) {
                "checkInCheckOut" -> R.string.amenity_type_cico
                "meetingRoom" -> R.string.amenity_type_meeting_room
                "parking" -> R.string.amenity_type_parking
                "other" -> R.string.amenity_type_others
                else -> -1
            }
        }
    }
}
