/*
 * Middle layer of the search reply, carrying the paginated results under the key searchArticles.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchArticlesResponseData(
    @Json(name = "searchArticles") val searchArticles: PaginatedFoundArticles
)
