/*
 * Wraps the one article in an article response; a missing or null "article" decodes to null.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class GetKnowledgeBaseArticleResponseDataKnowledgeBase (

    @Json(name = "article")
    val article: KbArticle?
)
