package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Search knowledge base response data
 */
@JsonClass(generateAdapter = true)
data class SearchKnowledgeBaseResponseData(

    @Json(name = "knowledgeBase")
    val knowledgeBase: KnowledgeBaseWithSearchArticles
)
