package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Knowledge base category with its articles and subcategories
 *
 * @property articles Articles in this category
 * @property categories Categories under this category
 */
@JsonClass(generateAdapter = true)
data class KbCategory(

    @Json(name = "id")
    val id: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "articles")
    val articles: List<KbArticleBase>,

    @Json(name = "categories")
    val categories: List<KbCategory>?
)
