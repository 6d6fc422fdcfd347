/*
 * Retrofit search for buildings near a latitude and longitude sent as query parameters, returning
 * the raw body unparsed.
 */
package io.drasalio.app.model.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface LocationApiService {
    @GET("v1/service/space-location/search")
    fun listBuildings(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Call<ResponseBody>
}
