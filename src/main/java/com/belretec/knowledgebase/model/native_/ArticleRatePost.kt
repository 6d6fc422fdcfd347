/*
 * Rating post body: "reaction" holds a PolarityCode, imported here as Reaction, beside an optional
 * "pageUrl".
 */
package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.chat.PolarityCode as Reaction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleRatePost(
    @Json(name = "reaction") val reaction: Reaction,
    @Json(name = "pageUrl") val pageUrl: String?,
)
