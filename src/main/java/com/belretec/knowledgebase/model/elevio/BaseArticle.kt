/*
 * Models the basic article JSON object with five required properties and an optional tags list,
 * which is null when the JSON omits it.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseArticle(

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

    @Json(name = "tags")
    val tags: List<String>? = null
)
