/*
 * Category model: id, title and slug are required strings, while featuredImageUrl may be absent or
 * null and defaults to null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category constructor(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "slug") val slug: String,
    @Json(name = "featuredImageUrl") val featuredImageUrl: String? = null
)
