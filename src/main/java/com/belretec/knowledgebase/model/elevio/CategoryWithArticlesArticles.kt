/*
 * Pairs a PageInfo with the Article list of one page, and both are required when read through
 * CategoryWithArticlesArticlesJsonAdapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryWithArticlesArticles(
    @Json(name = "pageInfo") val pageInfo: PageInfo,
    @Json(name = "results") val results: List<Article>,
)
