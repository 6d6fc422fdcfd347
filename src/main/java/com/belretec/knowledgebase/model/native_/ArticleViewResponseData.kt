/*
 * Holds the "articleView" entry of a view reply as an AsyncResult status.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleViewResponseData(@Json(name = "articleView") val articleView: AsyncResult)
