package io.drasalio.visitors.data.model.dto

import com.google.gson.annotations.SerializedName
import io.drasalio.visitors.domain.model.VisitorSectionStatus
import java.time.ZonedDateTime

/**
 * Properties typed as nullable are the ones this model lets be null. The id, email, buildingId,
 * both names, status, sectionStatus and createdAt are declared non-null.
 */
data class VisitDto(
    @SerializedName("id") val id: String,
    @SerializedName("email") val email: String,
    @SerializedName("host_id") val hostId: String?,
    @SerializedName("building_id") val buildingId: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("started_at") val started: ZonedDateTime?,
    @SerializedName("end_at") val end: ZonedDateTime?,
    @SerializedName("verified_at") val verified: ZonedDateTime?,
    @SerializedName("check_in_time") val checkInTime: ZonedDateTime?,
    @SerializedName("check_out_time") val checkOutTime: ZonedDateTime?,
    @SerializedName("status") val status: VisitorStatusDto,
    @SerializedName("section_status") val sectionStatus: VisitorSectionStatus,
    @SerializedName("visitor_comment") val visitorComment: String?,
    @SerializedName("concierge_comment") val conciergeComment: String?,
    @SerializedName("access_card") val accessCard: String?,
    @SerializedName("company_id") val companyId: String?,
    @SerializedName("host_first_name") val hostFirstName: String?,
    @SerializedName("host_last_name") val hostLastName: String?,
    @SerializedName("created_at") val createdAt: ZonedDateTime
)
