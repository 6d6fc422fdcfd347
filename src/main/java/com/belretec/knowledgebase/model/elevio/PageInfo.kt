/*
 * A page summary holding a total count, a current page and a page total; all three are required
 * non-null integers with no defaults.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageInfo(
    @Json(name = "totalCount") val totalCount: Int,
    @Json(name = "currentPage") val currentPage: Int,
    @Json(name = "totalPages") val totalPages: Int
)
