/*
 * Knowledge-base payload with its id, article summaries and categories; all three keys are
 * required, so a missing or null one fails decoding, while empty lists are accepted.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class GetKnowledgeBaseResponseDataKnowledgeBase (

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "articles")
    val articles: kotlin.collections.List<KbArticleBase>,

    @Json(name = "categories")
    val categories: kotlin.collections.List<KbCategory>
)
