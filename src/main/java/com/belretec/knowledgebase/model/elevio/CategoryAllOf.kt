/*
 * Holds a required slug and an optional featuredImageUrl that defaults to null when absent.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryAllOf constructor(
    @Json(name = "slug") val slug: String,
    @Json(name = "featuredImageUrl") val featuredImageUrl: String? = null
)
