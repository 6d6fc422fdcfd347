/*
 * Holds the "suggestArticlesFromContext" PaginatedFoundArticles page found inside the response's
 * "data" object.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestedFromContextArticlesResponseData(
    @Json(name = "suggestArticlesFromContext")
    val suggestArticlesFromContext: PaginatedFoundArticles
)
