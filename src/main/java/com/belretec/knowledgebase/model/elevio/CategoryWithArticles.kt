/*
 * Holds a category id and its page of articles. The annotation makes Moshi use
 * CategoryWithArticlesJsonAdapter to read and write it.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryWithArticles(
    @Json(name = "id") val id: String,
    @Json(name = "articles") val articles: CategoryWithArticlesArticles,
)
