/*
 * Retrofit call that posts a ReportUserBody to the report path and returns no data.
 */
package io.drasalio.people.api

import io.drasalio.people.api.model.ReportUserBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportingApi {
    @POST("report")
    suspend fun reportUser(
        @Body data: ReportUserBody,
    )
}
