/*
 * Holds one top-level category: its id, title, an articles page and a list of subcategories. All
 * four JSON keys are required when Moshi reads it.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesWithSubCategories(
        @Json(name = "id")
        val id: String,
        @Json(name = "title")
        val title: String,
        @Json(name = "articles")
        val articles: CategoriesWithArticlesItemArticles,
        @Json(name = "subCategories")
        val subCategories: List<CategoriesWithArticlesItem>
)
