package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Article search results
 *
 * @property results Search results
 */
@JsonClass(generateAdapter = true)
data class KnowledgeBaseWithSearchArticlesAllOfArticleSearch(

    @Json(name = "results")
    val results: List<KbArticle>
)
