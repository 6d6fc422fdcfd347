/*
 * Holds a comment posted on an article: article title, page URL and text are required, while email
 * is optional and null by default.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentPost(
    @Json(name = "articleTitle") val articleTitle: String,
    @Json(name = "pageUrl") val pageUrl: String,
    @Json(name = "text") val text: String,
    @Json(name = "email") val email: String? = null
)
