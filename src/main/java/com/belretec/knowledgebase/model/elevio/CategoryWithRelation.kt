/*
 * Holds one category read from JSON with its optional parent and child categories; id, title and
 * slug are required, while the rest default to null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryWithRelation(
    @Json(name = "id")
    val id: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "slug")
    val slug: String,

    @Json(name = "featuredImageUrl")
    val featuredImageUrl: String? = null,

    @Json(name = "parentCategory")
    val parentCategory: Category? = null,

    @Json(name = "subCategories")
    val subCategories: List<Category>? = null
)
