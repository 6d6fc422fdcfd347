/*
 * Holds the required ArticleResponseData found under the JSON key "data".
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleResponse(
    @Json(name = "data")
    val data: ArticleResponseData
)
