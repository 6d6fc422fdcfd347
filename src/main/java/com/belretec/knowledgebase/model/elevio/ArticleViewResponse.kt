/*
 * Wraps the article-view payload under one required JSON key, data.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleViewResponse(
    @Json(name = "data") val data: ArticleViewResponseData
)
