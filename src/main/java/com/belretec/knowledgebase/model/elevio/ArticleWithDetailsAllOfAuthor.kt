package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The author of an article with details; all three fields are required.
 */
@JsonClass(generateAdapter = true)
data class ArticleWithDetailsAllOfAuthor(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "avatar") val avatar: String,
)
