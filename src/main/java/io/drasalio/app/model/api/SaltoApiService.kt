/*
 * Declares the Salto device endpoints; both return a raw ResponseBody through Call, so callers
 * parse results themselves and must execute or enqueue each call.
 */
package io.drasalio.app.model.api

import io.drasalio.app.model.requests.SaltoCreateDeviceRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SaltoApiService {
  @POST("/v1.1/me/devices")
  fun createDevice(@Body data: SaltoCreateDeviceRequest): Call<ResponseBody>

  @GET("/v1.1/me/devices/{deviceId}/mkey")
  fun getMobileKey(@Path("deviceId") deviceId: String): Call<ResponseBody>
}
