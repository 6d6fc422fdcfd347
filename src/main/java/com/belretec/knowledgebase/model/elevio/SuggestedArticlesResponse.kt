/*
 * Moshi model for a response whose "data" object holds the suggested-article results.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestedArticlesResponse (
    @Json(name = "data") val data: SuggestedArticlesResponseData
)
