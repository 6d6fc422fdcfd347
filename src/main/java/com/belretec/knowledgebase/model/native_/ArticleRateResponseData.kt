/*
 * Holds the "articleRate" entry of a rating reply as an AsyncResult status.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleRateResponseData(@Json(name = "articleRate") val articleRate: AsyncResult)
