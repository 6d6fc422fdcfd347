/*
 * Holds the "suggestArticles" field, a PaginatedFoundArticles page, inside the response's "data"
 * object.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestedArticlesResponseData(
    @Json(name = "suggestArticles") val suggestArticles: PaginatedFoundArticles
)
