/*
 * Middle layer that holds the "category" object inside a category-with-articles response.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryWithArticlesResponseData(
    @Json(name = "category") val category: CategoryWithArticles,
)
