package io.drasalio.visitors.data.model.dto

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * A visit as the host's visit lists page it: the visitor, the visit's times and status, and the
 * building that it is for.
 */
data class HostVisitDto(
    @SerializedName("id") val id: String,
    @SerializedName("email") val email: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("started_at") val started: ZonedDateTime?,
    @SerializedName("end_at") val end: ZonedDateTime?,
    @SerializedName("verified_at") val verified: ZonedDateTime?,
    @SerializedName("status") val status: VisitorStatusDto,
    @SerializedName("building_id") val buildingId: String,
)
