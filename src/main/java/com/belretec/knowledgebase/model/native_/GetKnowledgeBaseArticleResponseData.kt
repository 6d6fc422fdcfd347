/*
 * Unwraps the required "knowledgeBase" object of an article reply into its own nested type.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetKnowledgeBaseArticleResponseData(@Json(name = "knowledgeBase") val knowledgeBase: GetKnowledgeBaseArticleResponseDataKnowledgeBase)
