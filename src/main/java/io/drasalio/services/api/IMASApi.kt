package io.drasalio.services.api

import io.drasalio.services.data.model.IMASResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The IMAS gateway (occupancy of a vendor's premises), on its own host.
 */
interface IMASApi {
    @GET("imas/v1/occupancy/{vendorId}")
    suspend fun getIMASData(@Path("vendorId") vendorId: String): IMASResponse
}
