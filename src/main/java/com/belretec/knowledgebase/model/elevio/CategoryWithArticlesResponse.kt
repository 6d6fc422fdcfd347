/*
 * Outer wrapper whose required "data" key leads to the category with its articles.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryWithArticlesResponse(
    @Json(name = "data") val data: CategoryWithArticlesResponseData,
)
