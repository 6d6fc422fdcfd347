/*
 * Holds the required ArticleWithDetails found under the JSON key "article".
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleResponseData(
    @Json(name = "article")
    val article: ArticleWithDetails
)
