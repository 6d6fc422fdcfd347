package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.chat.Reaction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Rating request body; the reaction is serialized by whatever adapter Reaction has.
 */
@JsonClass(generateAdapter = true)
internal data class ArticleRatePost(
    @Json(name = "reaction") val reaction: Reaction,
    @Json(name = "pageUrl") val pageUrl: String?,
)
