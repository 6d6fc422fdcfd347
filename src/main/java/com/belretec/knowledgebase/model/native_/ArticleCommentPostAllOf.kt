/*
 * Holds only the required "text" field of the comment post body.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentPostAllOf(
    @Json(name = "text") val text: String,
)
