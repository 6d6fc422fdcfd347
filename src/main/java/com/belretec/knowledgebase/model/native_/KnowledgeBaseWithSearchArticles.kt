package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Knowledge base containing article search results
 */
@JsonClass(generateAdapter = true)
data class KnowledgeBaseWithSearchArticles(

    @Json(name = "id")
    val id: String,

    @Json(name = "articleSearch")
    val articleSearch: KnowledgeBaseWithSearchArticlesAllOfArticleSearch
)
