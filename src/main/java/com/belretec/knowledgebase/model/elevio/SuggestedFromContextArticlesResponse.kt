/*
 * Moshi model for a response whose "data" object holds context-based article suggestions.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestedFromContextArticlesResponse (
    @Json(name = "data") val data: SuggestedFromContextArticlesResponseData
)
