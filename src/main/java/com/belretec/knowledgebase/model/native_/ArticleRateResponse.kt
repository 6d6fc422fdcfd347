/*
 * Top-level rating reply; its "data" object is required when parsing.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleRateResponse(@Json(name = "data") val data: ArticleRateResponseData)
