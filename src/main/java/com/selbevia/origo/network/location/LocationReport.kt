package com.selbevia.origo.network.location

/** One position or geofence event of the indoor positioning, as reported to the server. */
data class LocationReport(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val altitude: Double? = null,
    val accuracy: Float? = null,
    val time: Long,
    val geofenceIds: List<Int>? = null,
    val siteId: String?,
    val eventType: Int,
    val sourceType: Int,
)
