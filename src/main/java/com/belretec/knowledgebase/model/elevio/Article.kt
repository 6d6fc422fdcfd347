/*
 * Carries one article's listing data: id, title, slug, a pinned flag and lastPublishedAt as a
 * Long, with tags and summary optional and null by default.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Article(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "lastPublishedAt") val lastPublishedAt: Long,
    @Json(name = "slug") val slug: String,
    @Json(name = "pinned") val pinned: Boolean,
    @Json(name = "tags") val tags: List<String>? = null,
    @Json(name = "summary") val summary: String? = null
)
