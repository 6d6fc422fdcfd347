/*
 * Two required strings, articleTitle and pageUrl, serialized under keys of the same names.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleViewPost(
    @Json(name = "articleTitle")
    val articleTitle: String,
    @Json(name = "pageUrl")
    val pageUrl: String
)
