/*
 * Holds the articleComment key of a comment response, parsed as an AsyncResult value.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentResponseData(@Json(name = "articleComment") val articleComment: com.belretec.knowledgebase.model.elevio.AsyncResult)
