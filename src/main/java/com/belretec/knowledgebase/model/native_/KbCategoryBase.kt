package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Category id and title
 */
@JsonClass(generateAdapter = true)
data class KbCategoryBase(

    @Json(name = "id")
    val id: String,

    @Json(name = "title")
    val title: String
)
