/*
 * Holds the articleView result nested inside the data object of ArticleViewResponse.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleViewResponseData(
    @Json(name = "articleView") val articleView: AsyncResult
)
