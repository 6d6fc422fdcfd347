/*
 * Declares the visitor endpoints as a Retrofit interface whose suspend functions are called from
 * coroutines. Each call sends the auth token as the Authorization header, and the two list reads
 * page with an offset query and a count query. MockVisitorApiImpl implements the same contract
 * from memory.
 */
package io.drasalio.visitors.data.api

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.visitors.data.model.dto.CancelVisitDto
import io.drasalio.visitors.data.model.dto.CreateVisitDto
import io.drasalio.visitors.data.model.dto.HostVisitDto
import io.drasalio.visitors.data.model.dto.VisitDto
import io.drasalio.visitors.data.model.payload.CheckInEmailPayload
import io.drasalio.visitors.data.model.payload.CreateVisitPayload
import io.drasalio.visitors.data.model.payload.UpdatePayload
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface VisitorsApi {

    /**
     * loadSize is sent as "count"; statusSection fills the bracketed filter key, which matches
     * visits whose status section equals it.
     */
    @GET("v1/vms/visits/by-host-id/{hostId}")
    suspend fun getVisitsForHost(
        @Path("hostId") hostId: String,
        @Query("offset") offset: Int,
        @Query("count") loadSize: Int,
        @Query("filters[status_section][equal]") statusSection: String,
        @Header("Authorization") authToken: String,
    ): PagingDtoWrapper<HostVisitDto>

    /**
     * Pages like getVisitsForHost but takes no status-section filter.
     */
    @GET("v1/vms/visits/by-space-id/{spaceId}")
    suspend fun getVisitsBySpaceId(
        @Path("spaceId") spaceId: String,
        @Query("offset") offset: Int,
        @Query("count") loadSize: Int,
        @Header("Authorization") authToken: String,
    ): PagingDtoWrapper<HostVisitDto>

    @GET("v1/vms/visits/by-id/{visitId}")
    suspend fun getVisitById(
        @Path("visitId") visitId: String,
        @Header("Authorization") authToken: String,
    ): VisitDto

    /**
     * The payload is serialized into the request body by whichever converter the Retrofit instance
     * uses.
     */
    @POST("v1/vms/visits/create")
    suspend fun createVisit(
        @Body payload: CreateVisitPayload,
        @Header("Authorization") authToken: String,
    ): CreateVisitDto

    @PUT("v1/vms/visits/{visitId}/update")
    suspend fun updateVisit(
        @Path("visitId") visitId: String,
        @Body payload: UpdatePayload,
        @Header("Authorization") authToken: String,
    ): CommandResponseDto

    /**
     * Declares no return type, so the response body is not read into a DTO.
     */
    @PUT("v1/vms/visits/checkin/email")
    suspend fun checkInEmail(
        @Body payload: CheckInEmailPayload,
        @Header("Authorization") authToken: String,
    )

    /**
     * Uses PUT with no body; the visit is chosen only by the path id.
     */
    @PUT("v1/vms/visits/{visitId}/cancel")
    suspend fun cancelVisit(
        @Path("visitId") visitId: String,
        @Header("Authorization") authToken: String,
    ): CancelVisitDto
}
