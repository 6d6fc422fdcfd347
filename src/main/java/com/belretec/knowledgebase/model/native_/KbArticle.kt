/*
 * Full article that repeats the id and title of KbArticleBase and the four fields of
 * KbArticleAllOf; every property is non-null, so decoding fails if any key is missing, and
 * publishedAt must be a JSON number that fits a Long.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class KbArticle (

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "title")
    val title: kotlin.String,

    @Json(name = "content")
    val content: KbArticleContent,

    @Json(name = "publishedAt")
    val publishedAt: kotlin.Long,

    @Json(name = "tags")
    val tags: kotlin.collections.List<Tag>,

    @Json(name = "availableAt")
    val availableAt: AvailableAtPayload
)
