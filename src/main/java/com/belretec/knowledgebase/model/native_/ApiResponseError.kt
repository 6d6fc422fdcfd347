/*
 * Wraps the "errors" array of ApiError items, which may be null or absent.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponseError(@Json(name = "errors") val errors: List<ApiError>?)
