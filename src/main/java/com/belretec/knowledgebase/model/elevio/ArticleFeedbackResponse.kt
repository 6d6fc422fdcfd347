/*
 * Top-level feedback response body whose single required data key holds
 * ArticleFeedbackResponseData.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleFeedbackResponse(@Json(name = "data") val data: com.belretec.knowledgebase.model.elevio.ArticleFeedbackResponseData)
