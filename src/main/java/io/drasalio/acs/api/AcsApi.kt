/*
 * Declares Retrofit suspend endpoints for creating Salto devices and fetching mobile keys, and for
 * listing HID vouchers and running virtual card activation. Every call takes the Authorization
 * header value from the caller.
 */
package io.drasalio.acs.api

import io.drasalio.acs.data.model.HidClaimProcessResponse
import io.drasalio.acs.data.model.HidClaimRequest
import io.drasalio.acs.data.model.HidInvitationResult
import io.drasalio.acs.data.model.HidVoucher
import io.drasalio.acs.data.model.SaltoCreateDeviceRequest
import io.drasalio.acs.data.model.SaltoCreateDeviceResponse
import io.drasalio.acs.data.model.SaltoKeyResponse
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AcsApi {

  /**
   * There is no relative path here: Retrofit sends the POST to whatever address is passed in url,
   * so the caller chooses the host.
   */
  @POST
  suspend fun createDevice(
    @Url url: String,
    @Body data: SaltoCreateDeviceRequest,
    @Header("Authorization") authToken: String,
  ): SaltoCreateDeviceResponse

  @GET
  suspend fun getMobileKey(
    @Url url: String,
    @Header("Authorization") authToken: String,
  ): SaltoKeyResponse

  /**
   * The filter query keys are sent exactly as written. status defaults to pending, so callers get
   * only unclaimed vouchers unless they pass another value.
   */
  @GET("v1/acs/vouchers/list/all")
  suspend fun getUnclaimedVouchers(
    @Query("filters[drasalio_user_id][equal]") userId: String,
    @Header("Authorization") authToken: String,
    @Query("filters[status][equal]") status: String = "pending",
  ): PagingDtoWrapper<HidVoucher>

  @POST("v1/acs/virtual-card-activation/commands/start")
  suspend fun claimVoucher(
    @Body request: HidClaimRequest,
    @Header("Authorization") authToken: String,
  ): HidClaimProcessResponse

  /**
   * processId is placed into the path segment, and Retrofit URL-encodes it.
   */
  @GET("v1/acs/virtual-card-activation/by-id/{processId}")
  suspend fun getInviteCodeByProcessId(
    @Path("processId") processId: String,
    @Header("Authorization") authToken: String,
  ): HidInvitationResult
}
