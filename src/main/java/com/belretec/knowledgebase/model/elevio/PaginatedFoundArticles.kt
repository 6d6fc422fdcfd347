/*
 * One page of article search results, pairing the required paging summary with a non-null list of
 * SuggestedArticle entries.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginatedFoundArticles(
    @Json(name = "pageInfo") val pageInfo: PageInfo,
    @Json(name = "results") val results: List<SuggestedArticle>
)
