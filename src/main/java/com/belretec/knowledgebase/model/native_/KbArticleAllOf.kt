/*
 * The four article fields beyond id and title that KbArticle also declares, all required; tags may
 * be an empty list but not null.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class KbArticleAllOf (

    @Json(name = "content")
    val content: KbArticleContent,

    @Json(name = "publishedAt")
    val publishedAt: kotlin.Long,

    @Json(name = "tags")
    val tags: kotlin.collections.List<Tag>,

    @Json(name = "availableAt")
    val availableAt: AvailableAtPayload
)
