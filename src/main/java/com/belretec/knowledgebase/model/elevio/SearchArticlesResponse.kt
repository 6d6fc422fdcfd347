/*
 * Top-level search reply, wrapping one required payload under the JSON key data.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchArticlesResponse(
    @Json(name = "data") val data: SearchArticlesResponseData
)
