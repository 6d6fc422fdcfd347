/*
 * Holds a comment's required text and its optional email, which is null by default.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentPostAllOf(
    @Json(name = "text") val text: String,
    @Json(name = "email") val email: String? = null
)
