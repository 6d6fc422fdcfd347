/*
 * Retrofit endpoint that posts a batch of analytics records in one request and leaves the response
 * body unparsed.
 */
package io.drasalio.app.model.api

import io.drasalio.app.model.requests.AnalyticsBatchRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AnalyticsApiService {
    @POST("api/insert-stats")
    fun post(@Body data: AnalyticsBatchRequest): Call<ResponseBody>
}
