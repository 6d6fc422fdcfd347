package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Articles and subcategories of a category
 *
 * @property articles Articles in this category
 * @property categories Categories under this category
 */
@JsonClass(generateAdapter = true)
data class KbCategoryAllOf(

    @Json(name = "articles")
    val articles: List<KbArticleBase>,

    @Json(name = "categories")
    val categories: List<KbCategory>?
)
