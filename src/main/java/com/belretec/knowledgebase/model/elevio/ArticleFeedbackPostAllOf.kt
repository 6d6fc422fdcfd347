package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The reaction part of ArticleFeedbackPost.
 */
@JsonClass(generateAdapter = true)
data class ArticleFeedbackPostAllOf(
    @Json(name = "reaction") val reaction: ArticleFeedbackPost.Reaction,
)
