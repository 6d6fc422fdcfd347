/*
 * Model holding only an article's category and optional highlights, under the same JSON keys that
 * SuggestedArticle uses.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestedArticleAllOf (
    @Json(name = "category")
    val category: BaseCategory,

    @Json(name = "highlights")
    val highlights: SuggestedArticleAllOfHighlights? = null
)
