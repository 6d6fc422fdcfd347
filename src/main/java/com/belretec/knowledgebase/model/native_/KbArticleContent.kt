/*
 * Article body as one required HTML string, carried as-is with no parsing here.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class KbArticleContent (

    @Json(name = "html")
    val html: kotlin.String
)
