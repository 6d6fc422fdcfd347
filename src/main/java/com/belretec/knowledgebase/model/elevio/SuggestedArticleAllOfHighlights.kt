/*
 * Model of match highlights as two required lists of strings, one for the title and one for the
 * body.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestedArticleAllOfHighlights (
    @Json(name = "title")
    val title: List<String>,

    @Json(name = "body")
    val body: List<String>
)
