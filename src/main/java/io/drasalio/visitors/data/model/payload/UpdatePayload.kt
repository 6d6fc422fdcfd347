/*
 * Holds one visitor record as sent in an update: building, optional company and host, the
 * visitor's identity, optional schedule, verification, check-in and check-out times, a required
 * status, optional comments and an access card. Gson maps each property to the snake_case key in
 * its SerializedName annotation.
 */
package io.drasalio.visitors.data.model.payload

import com.google.gson.annotations.SerializedName
import io.drasalio.visitors.data.model.dto.VisitorStatusDto
import java.time.ZonedDateTime

/**
 * Only building, email, both names and status are non-null.
 */
data class UpdatePayload(
    @SerializedName("building_id")
    val buildingId: String,
    @SerializedName("company_id")
    val companyId: String?,
    @SerializedName("host_id")
    val hostId: String?,
    @SerializedName("email")
    val email: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("start_at")
    val startAt: ZonedDateTime?,
    @SerializedName("end_at")
    val endAt: ZonedDateTime?,
    @SerializedName("verified_at")
    val verifiedAt: ZonedDateTime?,
    @SerializedName("check_in_time")
    val checkInTime: ZonedDateTime?,
    @SerializedName("check_out_time")
    val checkOutTime: ZonedDateTime?,
    @SerializedName("status")
    val status: VisitorStatusDto,
    @SerializedName("visitor_comment")
    val visitorComment: String?,
    @SerializedName("concierge_comment")
    val conciergeComment: String?,
    @SerializedName("access_card")
    val accessCard: String?
)
