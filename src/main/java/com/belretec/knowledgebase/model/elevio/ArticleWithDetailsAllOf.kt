/*
 * Holds an article's detail fields without id, title, slug, pinned, lastPublishedAt, tags or
 * summary. Every field is required except featuredImageUrl, which defaults to null when absent.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleWithDetailsAllOf(
    @Json(name = "body") val body: String,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "lastUpdatedAt") val lastUpdatedAt: Long,
    @Json(name = "category") val category: BaseCategory,
    @Json(name = "author") val author: ArticleWithDetailsAllOfAuthor,
    @Json(name = "contributors") val contributors: List<String>,
    @Json(name = "wordCount") val wordCount: Int,
    @Json(name = "keywords") val keywords: List<String>,
    @Json(name = "featuredImageUrl") val featuredImageUrl: String? = null
)
