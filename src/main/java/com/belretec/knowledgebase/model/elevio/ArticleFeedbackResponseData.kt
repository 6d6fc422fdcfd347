/*
 * Holds the articleFeedback key of a feedback response, parsed as an AsyncResult value.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleFeedbackResponseData(@Json(name = "articleFeedback") val articleFeedback: com.belretec.knowledgebase.model.elevio.AsyncResult)
