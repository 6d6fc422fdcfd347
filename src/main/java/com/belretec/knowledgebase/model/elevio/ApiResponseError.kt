/*
 * Wraps the errors list of an error response, which is null when the field is absent.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponseError(
    @Json(name = "errors") val errors: List<ApiError>? = null
)
