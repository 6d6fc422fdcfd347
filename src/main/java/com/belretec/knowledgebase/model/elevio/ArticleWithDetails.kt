/*
 * Models a full article for a generated Moshi adapter: the three fields ending in At are Long, and
 * the contributors and keywords lists are required. Only tags, summary and featuredImageUrl may be
 * null or absent, and they default to null. It repeats every field of ArticleWithDetailsAllOf and
 * adds id, title, slug and pinned.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleWithDetails(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "lastPublishedAt") val lastPublishedAt: Long,
    @Json(name = "slug") val slug: String,
    @Json(name = "pinned") val pinned: Boolean,
    @Json(name = "body") val body: String,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "lastUpdatedAt") val lastUpdatedAt: Long,
    @Json(name = "category") val category: BaseCategory,
    @Json(name = "author") val author: ArticleWithDetailsAllOfAuthor,
    @Json(name = "contributors") val contributors: List<String>,
    @Json(name = "wordCount") val wordCount: Int,
    @Json(name = "keywords") val keywords: List<String>,
    @Json(name = "tags") val tags: List<String>? = null,
    @Json(name = "summary") val summary: String? = null,
    @Json(name = "featuredImageUrl") val featuredImageUrl: String? = null
)
