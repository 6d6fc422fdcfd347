/*
 * Top-level wrapper whose required data field holds a CategoryResponseData payload.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryResponse(
    @Json(name = "data") val data: CategoryResponseData
)
