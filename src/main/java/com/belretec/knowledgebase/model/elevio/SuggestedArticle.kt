/*
 * Immutable model of one suggested article as Moshi reads it from JSON; tags and highlights may be
 * absent and default to null, while every other property must be present.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestedArticle (
    @Json(name = "id")
    val id: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "lastPublishedAt")
    val lastPublishedAt: Long,

    @Json(name = "slug")
    val slug: String,

    @Json(name = "pinned")
    val pinned: Boolean,

    @Json(name = "category")
    val category: BaseCategory,

    @Json(name = "tags")
    val tags: List<String>? = null,

    @Json(name = "highlights")
    val highlights: SuggestedArticleAllOfHighlights? = null
)
