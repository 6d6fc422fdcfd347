/*
 * Payload wrapper whose one required category field holds a CategoryWithRelation.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryResponseData(
    @Json(name = "category") val category: CategoryWithRelation
)
