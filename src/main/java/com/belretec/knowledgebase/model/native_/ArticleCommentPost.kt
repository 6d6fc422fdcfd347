/*
 * Comment post body with required "text" and optional, nullable "pageUrl", converted by Moshi.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentPost(
    @Json(name = "text") val text: String,
    @Json(name = "pageUrl") val pageUrl: String?,
)
