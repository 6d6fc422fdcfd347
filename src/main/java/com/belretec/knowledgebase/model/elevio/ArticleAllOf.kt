/*
 * Holds only an article's optional summary, which is null when absent from the JSON.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleAllOf(
    @Json(name = "summary") val summary: String? = null
)
