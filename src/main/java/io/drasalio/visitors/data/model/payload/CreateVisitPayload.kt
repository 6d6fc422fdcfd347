/*
 * Describes a request that books visits for one host in one building; the outer ids apply to every
 * entry in visits, and Gson writes each field under its SerializedName key.
 */
package io.drasalio.visitors.data.model.payload

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class CreateVisitPayload(

    @SerializedName("building_id")
    val buildingId: String,
    @SerializedName("host_id")
    val hostId: String,
    @SerializedName("company_id")
    val companyId: String?,
    @SerializedName("visits")
    val visits: List<VisitPayload>
) {

    /**
     * Each entry is one guest; the times and both messages may be null.
     */
    data class VisitPayload(
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("last_name")
        val lastName: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("start_at")
        val startAt: ZonedDateTime?,
        @SerializedName("end_at")
        val endAt: ZonedDateTime?,
        @SerializedName("visitor_message")
        val visitorMessage: String?,
        @SerializedName("concierge_message")
        val conciergeMessage: String?
    )
}
