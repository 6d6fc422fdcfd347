/*
 * Holds the required "categoriesWithArticles" list, each entry being a
 * CategoriesWithSubCategories.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesWithArticlesResponseData(
        @Json(name = "categoriesWithArticles")
        val categoriesWithArticles: List<CategoriesWithSubCategories>
)
