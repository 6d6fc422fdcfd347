/*
 * Top-level article reply; the "data" object is required and nests the knowledge base.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetKnowledgeBaseArticleResponse(@Json(name = "data") val data: GetKnowledgeBaseArticleResponseData)
